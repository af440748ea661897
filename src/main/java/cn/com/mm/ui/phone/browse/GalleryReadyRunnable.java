/*
 * Posted by LoadGalleryThread once a fetch ends: it hides the page's loading view, then binds a
 * new GalleryAdapter over the page's items.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

import cn.com.mm.ui.phone.view.gallery.GalleryAdapter;

/** Shows the fetched covers in the gallery. */
final class GalleryReadyRunnable implements Runnable {
	final GalleryPage page;

	GalleryReadyRunnable(GalleryPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.loadingView.setVisibility(View.GONE);
		// With no items the gallery keeps whatever adapter it already had.
		if (page.items == null || page.items.isEmpty()) return;
		page.galleryAdapter = new GalleryAdapter(page.context, page.items, page.gallery);
		page.gallery.setAdapter(page.galleryAdapter);
	}
}
