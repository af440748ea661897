/*
 * Hands each loaded bitmap to MyViewGroup.putBitmap under its url. A null bitmap is dropped, so
 * putBitmap never receives null.
 */
package cn.com.mm.ui.phone.view.album;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/** Puts a loaded photo into its slideshow page and the bitmap cache. */
final class PageImageCallback implements ImageLoader.ImageCallback {
	final MyViewGroup view;

	PageImageCallback(MyViewGroup view) {
		this.view = view;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			view.putBitmap(url, bitmap);
		}
	}
}
