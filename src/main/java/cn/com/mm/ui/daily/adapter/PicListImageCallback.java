/*
 * Cover callback that compares the url with the ImageView's tag, which PicListAdapter sets to the
 * album image before loading, so stale covers never reach a reused row.
 */
package cn.com.mm.ui.daily.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.image.loader.ImageLoader;

/** A cover arrived: shown if its row still shows that album. */
final class PicListImageCallback implements ImageLoader.ImageCallback {
	final ImageView imageView;

	PicListImageCallback(final ImageView image) {
		this.imageView = image;
	}

	@Override
	public final void imageLoaded(final Bitmap bitmap, final String url) {
		if (bitmap != null && url.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
