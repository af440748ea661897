/*
 * Fills PadTabAct's header with the first visible curtain: run sets the three texts, then asks the
 * activity's image loader for the picture. Whatever the loader returns at once goes straight to
 * imageLoaded, and the loader calls that same method later once a download finishes.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/**
 * Fills the list header with the first visible curtain; its picture comes through imageLoaded.
 */
final class TabHeaderRunnable implements Runnable, ImageLoader.ImageCallback {
	final PadTabAct activity;
	private final String title;
	private final String subtitle;
	private final String intro;
	private final String imageUrl;

	TabHeaderRunnable(PadTabAct padTabAct, String t, String s, String i, String url) {
		activity = padTabAct;
		title = t;
		subtitle = s;
		intro = i;
		imageUrl = url;
	}

	@Override
	public final void run() {
		activity.headerTitle.setText(title);
		activity.headerSubtitle.setText(subtitle);
		activity.headerIntro.setText(intro);
		imageLoaded(activity.imageLoader.loadBitmap(imageUrl, this), imageUrl);
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// A null or recycled bitmap is skipped, so the header keeps whatever picture it already
		// shows.
		if (bitmap != null && !bitmap.isRecycled()) {
			activity.headerImage.setImageBitmap(bitmap);
		}
	}
}
