/*
 * Runs on the main thread and gives the slideshow its default bitmap. The bitmap is passed in by
 * the image thread.
 */
package cn.com.mm.ui.phone;

import android.graphics.Bitmap;

/** Hands the loading picture to the slideshow for the pages whose photo has not loaded yet. */
final class ThumbBitmapUpdater implements Runnable {
	final ImageLoadThread thread;
	private final Bitmap bitmap;

	ThumbBitmapUpdater(ImageLoadThread thread, Bitmap bitmap) {
		this.thread = thread;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		thread.activity.albumView.setDefaultBitmap(bitmap);
	}
}
