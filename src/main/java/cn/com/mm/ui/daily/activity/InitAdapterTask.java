/*
 * Must run on the UI thread, since it sets commentList's adapter.
 */
package cn.com.mm.ui.daily.activity;

/** Puts the new comment adapter on the list. */
final class InitAdapterTask implements Runnable {
	final DiscussAct activity;

	InitAdapterTask(DiscussAct a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.commentList.setAdapter(activity.commentAdapter);
	}
}
