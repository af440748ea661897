/*
 * Reads the cached body for the page's urlKey and binds its entries at once, then calls
 * refreshData for the fresh feed.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.parser.AlbumFetcher;

import com.mediapad.mmutils.AppEnv;

/** Shows the cached feed of the page at once, then fetches the fresh one. */
final class LoadIndexThread extends Thread {
	final IndexPage page;

	LoadIndexThread(IndexPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		String cached;
		// The cache is opened and closed inside the shared AppEnv.lock, in the same way
		// StoreLoadRunnable uses the favourites store.
		synchronized (AppEnv.lock) {
			AlbumCacheTask cache = new AlbumCacheTask(true);
			cached = cache.get(page.urlKey);
			cache.close();
		}
		// A null, blank or whitespace-only cache entry is skipped, and lastContent is set only
		// when the cache was used.
		if (cached != null && !cached.trim().equals("")) {
			page.entries = AlbumFetcher.parseEntries(cached);
			page.bindAdapter();
			page.lastContent = cached;
		}
		// The fresh fetch always follows, whether or not cached entries were shown.
		page.refreshData();
	}
}
