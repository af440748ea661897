/*
 * Loader callback for TabItemAdapter rows. It relies on each row image being tagged with its URL
 * inside the adapter's list view.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/**
 * Puts a loaded picture into the image view tagged with its URL.
 */
final class TabItemImageCallback implements ImageLoader.ImageCallback {
	final TabItemAdapter adapter;

	TabItemImageCallback(TabItemAdapter a) {
		adapter = a;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageLoader.showTagged(adapter.listView, url, bitmap);
	}
}
