/*
 * Passes every scroll to an AlbumsLoadTask built for the page, so the title bar moves as it does
 * in the other feeds. onScrollStateChanged is empty and is not passed on.
 */
package cn.com.mm.ui.phone.browse;

import android.widget.AbsListView;

/** The favourites feed slides its title bar with the list, as the other feeds do, but pages nothing. */
final class StoreScrollListener implements AbsListView.OnScrollListener {
	final IndexPage page;
	private final AlbumsLoadTask slide;

	StoreScrollListener(IndexPage page) {
		this.page = page;
		slide = new AlbumsLoadTask(page);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		slide.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
