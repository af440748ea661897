/*
 * Off the UI thread, fetches the page's URL and parses the body into page.categories through the
 * page's contentStore. It then posts CategoriesReadyRunnable to show them.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.net.HttpUtil;

/** Fetches the category list of the page. */
final class LoadCategoriesThread extends Thread {
	final CategoryPage page;

	LoadCategoriesThread(CategoryPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		String body = HttpUtil.fetch(page.pageUrl);
		page.categories = page.contentStore.parseCategories(body);
		page.handler.post(new CategoriesReadyRunnable(page));
	}
}
