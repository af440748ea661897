/*
 * Receives the start-ad image. A loaded bitmap goes to ShowAdImageRunnable on the activity's
 * handler; a null bitmap is dropped, and nothing is shown.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

final class AdImageLoadCallback implements ImageLoader.ImageCallback {
	final StartAdAct activity;

	AdImageLoadCallback(final StartAdAct startAdAct) {
		this.activity = startAdAct;
	}

	@Override
	public final void imageLoaded(final Bitmap bitmap, final String url) {
		if (bitmap != null) {
			activity.handler.post(new ShowAdImageRunnable(activity, bitmap));
		}
	}
}
