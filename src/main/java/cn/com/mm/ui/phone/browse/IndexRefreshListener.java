/*
 * onRefresh starts a new thread on this same object. run then refetches through page.refreshData
 * and posts RefreshDoneRunnable, so the header closes on the UI thread after the fetch.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.ui.pad.view.PullToRefreshListView;

/** Pull to refresh: fetches the feed again off the UI thread, then closes the list's header. */
final class IndexRefreshListener implements PullToRefreshListView.OnPullToRefreshListener, Runnable {
	final IndexPage page;

	IndexRefreshListener(IndexPage page) {
		this.page = page;
	}

	@Override
	public final void onRefresh() {
		new Thread(this).start();
	}

	@Override
	public final void run() {
		page.refreshData();
		page.handler.post(new RefreshDoneRunnable(page.listView));
	}
}
