/*
 * Recomputes listView.scrollOffset on every scroll event and does nothing on scroll state changes.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the results list's scroll offset (how far its first row has left the top), so a pull
 * refreshes only from the very top, under the search bar.
 */
final class SearchScrollListener implements AbsListView.OnScrollListener {
	final SearchScreen screen;

	SearchScrollListener(SearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View first = view.getChildAt(0);
		// Past the first row the offset is the title bar's height. On the first row it is how far
		// that row's top sits above the list, so a top of -12 gives 12, and an empty list gives 0.
		screen.listView.scrollOffset = firstVisibleItem > 0 ? screen.titleBar.getHeight()
				: first == null ? 0 : -first.getTop();
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
