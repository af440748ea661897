/*
 * UI-thread task paired with LoadMoreStartTask; it clears the adapter's loading flag.
 */
package cn.com.mm.ui.daily.activity;

/** The next comments are in: the list shows them and the loading row goes. */
final class LoadMoreEndTask implements Runnable {
	final DiscussAct activity;

	LoadMoreEndTask(DiscussAct a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.commentAdapter.setLoading(false);
	}
}
