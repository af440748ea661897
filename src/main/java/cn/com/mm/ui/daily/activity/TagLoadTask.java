/*
 * Runs fetch on the listener's activity with pageNum plus one.
 */
package cn.com.mm.ui.daily.activity;

/** Loads the next page of the chosen tag and adds it to the list. */
final class TagLoadTask implements Runnable {
	final CategoryTagListener listener;

	TagLoadTask(final CategoryTagListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.fetch(listener.activity.pageNum + 1);
	}
}
