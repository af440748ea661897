/*
 * Carries one share result to ShareActivity.shareDone when a worker thread posts it to the
 * activity's handler.
 */
package cn.com.mm.ui.daily.share;

final class ShareDoneRunnable implements Runnable {
	final ShareActivity activity;
	private final boolean ok;

	ShareDoneRunnable(final ShareActivity act, final boolean ok) {
		this.activity = act;
		this.ok = ok;
	}

	@Override
	public final void run() {
		activity.shareDone(ok);
	}
}
