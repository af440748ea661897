/*
 * Paging trigger for the album list: once scrolling comes to rest with the last row on screen, the
 * activity's loadMore fetches the next page.
 */
package cn.com.mm.ui.daily.activity;

import android.widget.AbsListView;

/** Scrolled to the end and stopped: shows the next page of albums. */
final class PicMainScrollListener implements AbsListView.OnScrollListener {
	final PicMainAct activity;

	PicMainScrollListener(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		// Checking only the idle state means one fling calls loadMore once; the last row's index
		// is getCount minus 1.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.loadMore();
		}
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
	}
}
