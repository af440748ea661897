/*
 * Image-loader callback for GridItemAdapter cells. It finds views by tag within the adapter's
 * grid, so the cell image must be tagged with the URL and its spinner with "p_" plus the URL.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.com.mm.image.loader.ImageLoader;

/**
 * Puts a loaded thumbnail into the grid cell tagged with its URL and hides the cell's spinner.
 */
final class GridItemImageCallback implements ImageLoader.ImageCallback {
	final GridItemAdapter adapter;

	GridItemImageCallback(GridItemAdapter a) {
		adapter = a;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageLoader.showTagged(adapter.gridView, url, bitmap);
		// When no view carries that tag, no spinner is hidden.
		View progressBar = adapter.gridView.findViewWithTag("p_" + url);
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
