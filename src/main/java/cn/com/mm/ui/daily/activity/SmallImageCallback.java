/*
 * Image callback for the small picture: it is set as a thumbnail sized to the screen minus the
 * status bar, unless the bitmap is null or the large image already shows.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.com.mm.image.loader.ImageLoader;

/** The small picture arrived: shown while the large one is not. */
final class SmallImageCallback implements ImageLoader.ImageCallback {
	final DailyTouchPicAct activity;

	SmallImageCallback(DailyTouchPicAct a) {
		activity = a;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null && !activity.touchView.largeImageShown) {
			activity.touchView.setThumbnail(activity.screenWidth, activity.screenHeight - activity.statusBarHeight, bitmap);
			activity.loadingView.setVisibility(View.GONE);
		}
	}
}
