/*
 * UI-thread task that sets the comment adapter's loading flag; LoadMoreEndTask clears it.
 */
package cn.com.mm.ui.daily.activity;

/** Shows the loading row at the end of the comment list. */
final class LoadMoreStartTask implements Runnable {
	final DiscussAct activity;

	LoadMoreStartTask(DiscussAct a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.commentAdapter.setLoading(true);
	}
}
