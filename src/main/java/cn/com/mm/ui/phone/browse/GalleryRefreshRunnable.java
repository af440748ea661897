/*
 * Makes the page's loading view visible again; GalleryReadyRunnable hides it once the covers are
 * back.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Shows the loading view while the covers are fetched again. */
final class GalleryRefreshRunnable implements Runnable {
	final GalleryPage page;

	GalleryRefreshRunnable(GalleryPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.loadingView.setVisibility(View.VISIBLE);
	}
}
