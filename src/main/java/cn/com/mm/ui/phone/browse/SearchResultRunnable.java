/*
 * Posted after a search with results. It hides the loading view, sets the screen's adapter on the
 * list, then ends the list's refresh.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Shows the search results. */
final class SearchResultRunnable implements Runnable {
	final SearchThread owner;

	SearchResultRunnable(SearchThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.screen.loadingView.setVisibility(View.GONE);
		owner.screen.listView.setAdapter(owner.screen.adapter);
		owner.screen.listView.onRefreshComplete();
	}
}
