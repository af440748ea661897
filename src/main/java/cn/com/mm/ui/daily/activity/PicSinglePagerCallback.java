/*
 * Tap handler for pager photos: it opens DailyTouchPicAct with the photo's path as imageUrl and
 * its URL as largeImage, animated with down_plus while this screen stands.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.ui.phone.adapter.PicPagerAdapter;
import cn.com.mm.uitz.R;

/** A photo tapped: shown full screen to zoom in DailyTouchPicAct. */
final class PicSinglePagerCallback implements PicPagerAdapter.Callback {
	final PicSingleAct activity;

	PicSinglePagerCallback(final PicSingleAct act) {
		this.activity = act;
	}

	@Override
	public final void onPhotoClick(final int position) {
		AlbumPhoto photo = (AlbumPhoto) activity.pictures.get(position);
		Intent intent = new Intent(activity, DailyTouchPicAct.class);
		intent.putExtra("imageUrl", photo.getPath());
		intent.putExtra("largeImage", photo.getUrl());
		activity.startActivity(intent);
		// Called right after startActivity so that the transition applies to that launch.
		activity.overridePendingTransition(R.anim.down_plus, R.anim.stand);
	}
}
