/*
 * Runs when an ad image has loaded. It finds the row's image and spinner by tag in the list. The
 * image is resized to the content width, keeping its aspect ratio.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.mm.image.loader.ImageLoader;

/** An ad image arrived: the row that still shows it gets it at the content width, its spinner goes. */
final class AdImageCallback implements ImageLoader.ImageCallback {
	final FirstPageAdapter adapter;

	AdImageCallback(FirstPageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// Rows are matched by tag: the image is tagged with its url, and the spinner with "p_"
		// plus the url. A row scrolled away or reused for another ad finds nothing, so it is left
		// alone.
		ImageView image = (ImageView) adapter.listView.findViewWithTag(url);
		View progress = adapter.listView.findViewWithTag("p_" + url);
		if (image != null && bitmap != null) {
			int w = adapter.contentWidth;
			// The height keeps the aspect ratio. With a width of 720, a 600x300 bitmap becomes 720
			// by 360 (300 × 1.2).
			image.setLayoutParams(new RelativeLayout.LayoutParams(w, (int) (bitmap.getHeight() * ((float) w / bitmap.getWidth()))));
			// FIT_XY is applied because the view already has the bitmap's proportions, so nothing
			// is distorted.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageBitmap(bitmap);
		}
		// The spinner goes even when the bitmap is null.
		if (progress != null) progress.setVisibility(View.GONE);
	}
}
