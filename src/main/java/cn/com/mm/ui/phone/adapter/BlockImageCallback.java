/*
 * Sets a loaded bitmap as the background of the block view captured at construction, rather than
 * finding a view by URL tag.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.com.mm.image.loader.ImageLoader;

/** A block image arrived: it becomes the block's background. */
final class BlockImageCallback implements ImageLoader.ImageCallback {
	final FirstPageAdapter adapter;
	private final View block;

	BlockImageCallback(FirstPageAdapter adapter, View block) {
		this.adapter = adapter;
		this.block = block;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// A null bitmap leaves the block's existing background unchanged.
		if (bitmap != null) block.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
}
