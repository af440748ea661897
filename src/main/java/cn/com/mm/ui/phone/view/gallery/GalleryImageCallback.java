package cn.com.mm.ui.phone.view.gallery;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/** A cover arrived: the gallery cell that shows it gets it. */
final class GalleryImageCallback implements ImageLoader.ImageCallback {
	final GalleryAdapter adapter;

	GalleryImageCallback(GalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// Gives showTagged the gallery together with the url, so the url can pick out the cover
		// cell that GalleryAdapter tagged with it.
		ImageLoader.showTagged(adapter.gallery, url, bitmap);
	}
}
