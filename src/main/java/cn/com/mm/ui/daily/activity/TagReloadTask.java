/*
 * Runs fetch with page 1 on the activity held by the paging listener.
 */
package cn.com.mm.ui.daily.activity;

/** Loads the first page of the chosen tag into the emptied list. */
final class TagReloadTask implements Runnable {
	final CategoryTagPagingListener listener;

	TagReloadTask(final CategoryTagPagingListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.fetch(1);
	}
}
