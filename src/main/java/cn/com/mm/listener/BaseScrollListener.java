package cn.com.mm.listener;

import android.widget.AbsListView;

/**
 * A list's scroll listener that pages: when the list comes to rest with its last row shown,
 * load() runs on a background thread (it fetches and caches the next page).
 */
public abstract class BaseScrollListener implements AbsListView.OnScrollListener {
	private boolean atEnd;

	public abstract void load();

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && atEnd)
			new Thread(new Runnable() {
				@Override
				public void run() {
					load();
				}
			}).start();
	}
}
