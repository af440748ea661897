/*
 * Reads every favourite under AppEnv.lock, opening and closing the store inside the lock, then
 * stores them in page.entries and binds them.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.data.store.FavoriteStore;

import com.mediapad.mmutils.AppEnv;

/** Reads the favourites into the favourites feed; an empty store only hides the loading view. */
final class StoreLoadRunnable implements Runnable {
	final IndexPage page;

	StoreLoadRunnable(IndexPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		synchronized (AppEnv.lock) {
			FavoriteStore store = new FavoriteStore(true);
			page.entries = store.loadAll();
			store.close();
		}
		page.bindAdapter();
		// Only an empty result hides categoriesLoading here.
		if (page.entries.isEmpty()) page.handler.post(new HideViewRunnable(page.categoriesLoading));
	}
}
