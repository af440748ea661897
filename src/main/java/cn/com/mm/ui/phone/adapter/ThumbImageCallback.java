/*
 * Delivers a loaded thumbnail to the grid through its URL tag, then hides the cell's progress bar
 * tagged "p_" plus the URL.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.com.mm.image.loader.ImageLoader;

/** Puts a loaded thumbnail into the cell that still shows its URL and hides its progress bar. */
final class ThumbImageCallback implements ImageLoader.ImageCallback {
	final ThumbnailGridAdapter adapter;

	ThumbImageCallback(ThumbnailGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageLoader.showTagged(adapter.gridView, url, bitmap);
		View progressBar = adapter.gridView.findViewWithTag("p_" + url);
		if (progressBar != null) {
			// The bar is hidden even when the bitmap is null.
			progressBar.setVisibility(View.GONE);
		}
	}
}
