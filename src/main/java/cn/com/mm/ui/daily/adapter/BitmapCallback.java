/*
 * Image callback for a category row: it shows the bitmap when one arrived and hides the row's
 * progress bar either way.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.image.loader.ImageLoader;

final class BitmapCallback implements ImageLoader.ImageCallback {
	final CategoryAdapter adapter;
	final ImageView imageView;
	final ProgressBar progressBar;

	BitmapCallback(final CategoryAdapter adapter, final ImageView imageView, final ProgressBar progressBar) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	@Override
	public final void imageLoaded(final Bitmap bitmap, final String url) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		// Hidden even on a null bitmap, so a failed load does not leave the spinner running.
		progressBar.setVisibility(View.GONE);
	}
}
