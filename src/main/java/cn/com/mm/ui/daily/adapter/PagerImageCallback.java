/*
 * Puts a headline image into its pager page once loaded; a null bitmap leaves the view as it was,
 * and no url check is made.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.image.loader.ImageLoader;

final class PagerImageCallback implements ImageLoader.ImageCallback {
	final HomePagerAdapter adapter;
	final ImageView imageView;

	PagerImageCallback(final HomePagerAdapter adapter, final ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public final void imageLoaded(final Bitmap bitmap, final String url) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
