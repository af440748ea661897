/*
 * Hands a finished album image to showTagged on the album adapter's list view, which places it in
 * the view tagged with that URL.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/** An album cover arrived: the cell that shows that album gets it. */
final class AlbumImageCallback implements ImageLoader.ImageCallback {
	final AlbumAdapter adapter;

	AlbumImageCallback(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageLoader.showTagged(adapter.listView, url, bitmap);
	}
}
