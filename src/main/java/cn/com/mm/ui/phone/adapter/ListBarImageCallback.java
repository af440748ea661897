/*
 * Finishes a row image load for a ListBarAdapter by finding that row's image and spinner in the
 * list through tags built from the URL.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.image.loader.ImageLoader;

/** A row image arrived: the row that still wants it shows it, its spinner goes. */
final class ListBarImageCallback implements ImageLoader.ImageCallback {
	final ListBarAdapter adapter;

	ListBarImageCallback(ListBarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageView image = (ImageView) adapter.listView.findViewWithTag(url);
		// The spinner's tag is the URL prefixed with "p_", so both views of one row are found from
		// the URL alone.
		View progress = adapter.listView.findViewWithTag("p_" + url);
		// If no view carries the tag any more, nothing is set; a null bitmap still hides the
		// spinner.
		if (image != null && bitmap != null) image.setImageBitmap(bitmap);
		if (progress != null) progress.setVisibility(View.INVISIBLE);
	}
}
