/*
 * An image-loader callback that stores the loaded bitmap on the share dialog, where it becomes the
 * WeChat thumbnail.
 */
package cn.com.mm.ui.daily.share;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/** The shared image arrived: it becomes the WeChat thumbnail. */
final class ThumbnailLoadCallback implements ImageLoader.ImageCallback {
	final ShareDialog dialog;

	ThumbnailLoadCallback(final ShareDialog shareDialog) {
		this.dialog = shareDialog;
	}

	@Override
	public final void imageLoaded(final Bitmap bitmap, final String url) {
		// A failed load (null) leaves any earlier thumbnail in place.
		if (bitmap != null) {
			dialog.thumbnail = bitmap;
		}
	}
}
