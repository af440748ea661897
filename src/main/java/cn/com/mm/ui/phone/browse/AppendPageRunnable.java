/*
 * Adds a loaded page of results to the end of the screen adapter's items and refreshes it,
 * skipping when either is null.
 */
package cn.com.mm.ui.phone.browse;

import java.util.List;

/** Appends the page just loaded to the feed's rows. */
final class AppendPageRunnable implements Runnable {
	final AlbumsLoadTask task;
	private final List results;

	AppendPageRunnable(AlbumsLoadTask task) {
		this.task = task;
		// The results are captured at construction, so later changes to task.results do not change
		// this append.
		results = task.results;
	}

	@Override
	public final void run() {
		if (results != null && task.screen.adapter != null) {
			task.screen.adapter.getItems().addAll(results);
			task.screen.adapter.notifyDataSetChanged();
		}
	}
}
