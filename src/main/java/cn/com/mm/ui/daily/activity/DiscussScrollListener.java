/*
 * Pages DiscussAct's comment list from scroll events, asking for more comments once the list's end
 * is visible.
 */
package cn.com.mm.ui.daily.activity;

import android.widget.AbsListView;

/** When the last row comes into view, the next comments are shown. */
final class DiscussScrollListener implements AbsListView.OnScrollListener {
	final DiscussAct activity;

	DiscussScrollListener(DiscussAct a) {
		activity = a;
	}

	@Override
	public final void onScroll(AbsListView view, int first, int visible, int total) {
		// total > 0 keeps an empty list from firing. For example, first 5 + visible 5 >= total 10
		// fires, and reachedEnd stops the calls.
		if (total > 0 && first + visible >= total && !activity.reachedEnd) {
			activity.loadMore();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int state) {
	}
}
