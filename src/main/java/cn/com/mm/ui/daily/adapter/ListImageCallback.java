/*
 * Applies a loaded image to a daily-list row only if the ImageView's tag still equals the image
 * url, since a recycled row may have been bound to another image meanwhile.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.image.loader.ImageLoader;

/** Puts a loaded row image in place, unless the row has been bound to another image since. */
final class ListImageCallback implements ImageLoader.ImageCallback {
	final DailyListAdapter adapter;
	final ImageView imageView;
	final ProgressBar progressBar;

	ListImageCallback(final DailyListAdapter adapter, final ImageView imageView, final ProgressBar progressBar) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	@Override
	public final void imageLoaded(final Bitmap bitmap, final String url) {
		if (bitmap != null && url.equals(imageView.getTag())) {
			// Marked as default density, so the background drawable scales it for the screen as a
			// 160 dpi image.
			bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			// The spinner stays when the load failed or the row has moved on.
			progressBar.setVisibility(View.GONE);
		}
	}
}
