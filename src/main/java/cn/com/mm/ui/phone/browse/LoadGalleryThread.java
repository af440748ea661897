/*
 * Fetches the page's URL off the UI thread and parses magazines into page.items. It always posts
 * GalleryReadyRunnable afterwards, so the loading view is hidden.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.net.HttpUtil;

/** Fetches the magazine covers of the gallery. */
final class LoadGalleryThread extends Thread {
	final GalleryPage page;

	LoadGalleryThread(GalleryPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		String body = HttpUtil.fetch(page.pageUrl);
		// A null body keeps the previous items, so the gallery is rebuilt over the old covers.
		if (body != null) page.items = page.contentStore.parseMagazines(body);
		page.handler.post(new GalleryReadyRunnable(page));
	}
}
