/*
 * Calls LoadGalleryThread's run directly on this thread, not start, so it repeats the first load's
 * fetch and post.
 */
package cn.com.mm.ui.phone.browse;

/** Fetches the covers again, as the first load does. */
final class GalleryRefreshThread extends Thread {
	final GalleryPage page;

	GalleryRefreshThread(GalleryPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		new LoadGalleryThread(page).run();
	}
}
