/*
 * Runnable for a worker thread; it fetches one fixed page through CategoryActivity.fetch.
 */
package cn.com.mm.ui.daily.activity;

final class CategoryLoadThread implements Runnable {
	final CategoryActivity activity;
	final int page;

	CategoryLoadThread(final CategoryActivity categoryAct, final int page) {
		this.activity = categoryAct;
		this.page = page;
	}

	@Override
	public final void run() {
		activity.fetch(page);
	}
}
