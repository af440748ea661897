/*
 * Runs on the UI thread. It adds the fetched page to the end of the adapter's own list, then tells
 * the adapter the data changed.
 */
package cn.com.mm.ui.phone.browse;

import java.util.List;

/** Appends a loaded page to the list. */
final class PageAppendRunnable implements Runnable {
	final PageScreen screen;
	private final List more;

	PageAppendRunnable(PageScreen screen, List more) {
		this.screen = screen;
		this.more = more;
	}

	@Override
	public final void run() {
		screen.adapter.getItems().addAll(more);
		screen.adapter.notifyDataSetChanged();
	}
}
