/*
 * Gives every page one entry point, load, which the tab and More listeners call.
 */
package cn.com.mm.ui.phone.browse;

/**
 * A page of a tab or of the More list. The tab listeners call load(); the pages implement
 * start() (the list screens) or startLoading() (the feed, category, gallery and favourites pages).
 */
public interface Loadable {
	/**
	 * load calls both hooks in this order; each page overrides the one it needs and leaves the
	 * other empty.
	 */
	default void load() {
		start();
		startLoading();
	}

	default void start() {
	}

	default void startLoading() {
	}
}
