/*
 * Loader callback for MagazineAdapter: hands the bitmap and its URL to ImageLoader.showTagged over
 * the gallery, where the adapter tags each cover with its URL.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/**
 * Puts a loaded picture into the image view tagged with its URL.
 */
final class MagazineImageCallback implements ImageLoader.ImageCallback {
	final MagazineAdapter adapter;

	MagazineImageCallback(MagazineAdapter a) {
		adapter = a;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageLoader.showTagged(adapter.gallery, url, bitmap);
	}
}
