/*
 * Posted with a delay by PicMainAct; it only calls startLoadThread, so loading begins later.
 */
package cn.com.mm.ui.daily.activity;

/** Starts loading once the menu has slid away. */
final class PicMainDelayedRunnable implements Runnable {
	final PicMainAct activity;

	PicMainDelayedRunnable(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		PicMainAct.startLoadThread(activity);
	}
}
