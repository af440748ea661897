/*
 * Drives the album slideshow's two-label tab bar: previous and next scroll the MyViewGroup one
 * index from its current one. The owner sets each label's state through setPrevEnabled and
 * setNextEnabled, and each call redraws the bar.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.ui.phone.view.album.MyViewGroup;
import cn.com.mm.uitz.R;

/** The album slideshow's tab bar: previous and next photo, each disabled when it cannot move. */
public final class ThumbNavController extends TabLabelAdapter implements AdapterView.OnItemClickListener {
	private static final int[] LABELS = { R.string.pic_prev, R.string.pic_next };

	final MyViewGroup albumView;
	/**
	 * Both start false, so both labels stay grey until the owner enables them.
	 */
	private boolean prevEnabled, nextEnabled;

	public ThumbNavController(Context context, MyViewGroup albumView) {
		super(context, LABELS);
		this.albumView = albumView;
	}

	public final void setPrevEnabled(boolean enabled) {
		prevEnabled = enabled;
		notifyDataSetChanged();
	}

	public final void setNextEnabled(boolean enabled) {
		nextEnabled = enabled;
		notifyDataSetChanged();
	}

	@Override
	public final boolean isEnabled(int i) {
		return i == 0 ? prevEnabled : nextEnabled;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		// Index 0 steps back one and index 1 steps forward one; from current index 2 that gives 1
		// or 3.
		albumView.scrollToIndex(albumView.getCurrentIndex() + (i == 0 ? -1 : 1), true);
	}
}
