/*
 * A one-shot worker: each instance runs DiscussAct.loadComments once and ends, so every fetch
 * needs a new instance.
 */
package cn.com.mm.ui.daily.activity;

/** Fetches the comments of the list screen off the main thread. */
final class FetchCommentsThread extends Thread {
	final DiscussAct activity;

	FetchCommentsThread(DiscussAct a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.loadComments();
	}
}
