/*
 * A pull on the results list calls search again with the stored keyword.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.ui.pad.view.PullToRefreshListView;

/** Pull to refresh on the results runs the search again. */
final class SearchRefreshListener implements PullToRefreshListView.OnPullToRefreshListener {
	final SearchScreen screen;

	SearchRefreshListener(SearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onRefresh() {
		screen.search();
	}
}
