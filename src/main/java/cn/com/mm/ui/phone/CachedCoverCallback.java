/*
 * Puts a loaded cover bitmap into its grid cell and hides that cell's spinner. The cell is found
 * as the progress bar's parent.
 */
package cn.com.mm.ui.phone;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.mm.image.loader.ImageLoader;

/** Shows a loaded issue cover in its cell and hides the cell's progress bar (cache pass; FetchedCoverCallback: network pass). */
class CachedCoverCallback implements ImageLoader.ImageCallback {
	final MagazineLoadThread thread;
	private final ProgressBar progressBar;

	CachedCoverCallback(MagazineLoadThread thread, ProgressBar progressBar) {
		this.thread = thread;
		this.progressBar = progressBar;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// The cell is handed to ImageLoader.showTagged with the url, so the bitmap goes to the
		// view in that cell that matches this url.
		ImageLoader.showTagged((View) progressBar.getParent(), url, bitmap);
		progressBar.setVisibility(View.GONE);
	}
}
