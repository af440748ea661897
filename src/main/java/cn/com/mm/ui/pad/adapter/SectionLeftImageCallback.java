/*
 * Loader callback for SectionLeftAdapter rows. It shows the bitmap in the list-view child tagged
 * with the URL through showTagged, then always hides the spinner layout it was built with.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.mm.image.loader.ImageLoader;

/**
 * Puts a loaded picture into the image view tagged with its URL.
 */
final class SectionLeftImageCallback implements ImageLoader.ImageCallback {
	final SectionLeftAdapter adapter;
	private final RelativeLayout progressLayout;

	SectionLeftImageCallback(SectionLeftAdapter a, RelativeLayout rl) {
		adapter = a;
		progressLayout = rl;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageLoader.showTagged(adapter.listView, url, bitmap);
		progressLayout.setVisibility(View.GONE);
	}
}
