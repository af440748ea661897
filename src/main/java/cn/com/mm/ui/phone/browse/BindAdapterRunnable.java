/*
 * Binds the page's adapter to its list and hides the categories loading view; it touches views, so
 * it must run on the thread that owns them.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Puts the page's new adapter on its list and hides the loading view. */
final class BindAdapterRunnable implements Runnable {
	final IndexPage page;

	BindAdapterRunnable(IndexPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.listView.setAdapter(page.adapter);
		page.categoriesLoading.setVisibility(View.GONE);
	}
}
