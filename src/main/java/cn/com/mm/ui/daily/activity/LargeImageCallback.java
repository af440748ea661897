/*
 * ImageLoader callback for DailyTouchPicAct that hands the downloaded large bitmap to the touch
 * view.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/** The large picture arrived: it replaces the small one. */
final class LargeImageCallback implements ImageLoader.ImageCallback {
	final DailyTouchPicAct activity;

	LargeImageCallback(DailyTouchPicAct a) {
		activity = a;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// A null or recycled bitmap is dropped, and the small picture stays.
		if (bitmap != null && !bitmap.isRecycled()) {
			// The height excludes the status bar; for example, 1280 - 50 = 1230.
			activity.touchView.setLargeImage(activity.screenWidth, activity.screenHeight - activity.statusBarHeight, bitmap);
			activity.handler.post(new ShowLargeImageTask(activity));
		}
	}
}
