/*
 * Calls onRefreshComplete on the pull-to-refresh list; IndexRefreshListener posts it after its
 * refetch so it runs on the UI thread.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.ui.pad.view.PullToRefreshListView;

/** Ends a pull-to-refresh on the UI thread. */
final class RefreshDoneRunnable implements Runnable {
	final PullToRefreshListView listView;

	RefreshDoneRunnable(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		listView.onRefreshComplete();
	}
}
