/*
 * Drives the picture viewer's three-label tab bar: previous, thumbnails, next. The current photo
 * is kept in position and changes only through setPosition, which the owner must call as the pager
 * moves so that previous and next refresh. Previous and next move the ViewPagerExt by one page.
 * The middle label starts ThumbViewActivity for a result with the activity's image URLs and the
 * album title, so setAlbum must have run first.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Album;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.ui.phone.PicActivity;
import cn.com.mm.ui.phone.ThumbViewActivity;
import cn.com.mm.uitz.R;

import java.util.List;

/**
 * The picture viewer's tab bar: previous photo, thumbnails, next photo. Previous and next are
 * disabled at the ends of the album.
 */
public final class PicPagerController extends TabLabelAdapter implements AdapterView.OnItemClickListener {
	private static final int[] LABELS = { R.string.pic_prev, R.string.pic_thumbs, R.string.pic_next };

	final PicActivity activity;
	private int position;
	private ViewPagerExt viewPager;
	private final List photos;
	private final boolean canScroll;
	final Handler handler;
	private Album album;

	public PicPagerController(PicActivity activity, int startPos, ViewPagerExt viewPager, List photos, boolean canScroll,
			Handler handler) {
		super(activity, LABELS);
		this.activity = activity;
		this.position = startPos;
		this.viewPager = viewPager;
		this.photos = photos;
		this.canScroll = canScroll;
		this.handler = handler;
	}

	public final void setAlbum(Album album) {
		this.album = album;
	}

	public final void setViewPager(ViewPagerExt viewPager) {
		this.viewPager = viewPager;
	}

	/** The pager shows this photo now: previous/next follow. */
	public final void setPosition(int position) {
		this.position = position;
		notifyDataSetChanged();
	}

	@Override
	public final boolean isEnabled(int i) {
		// Thumbnails (1) is always enabled; previous needs position > 0, and next needs position <
		// size - 1. With 5 photos at position 4, only previous and thumbnails are enabled.
		return i == 1 || (i == 0 ? position > 0 : position < photos.size() - 1);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		if (i == 0) {
			// isEnabled keeps the target within 0 to size - 1; canScroll is passed as the second
			// argument.
			viewPager.setCurrentItem(position - 1, canScroll);
		} else if (i == 2) {
			viewPager.setCurrentItem(position + 1, canScroll);
		} else {
			Intent intent = new Intent(activity, ThumbViewActivity.class);
			intent.putStringArrayListExtra(ThumbViewActivity.class.getName(), activity.imageUrls);
			// album must have been set through setAlbum before this label is tapped.
			intent.putExtra("title", album.getTitle());
			activity.startActivityForResult(intent, activity.requestCode);
			activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
	}
}
