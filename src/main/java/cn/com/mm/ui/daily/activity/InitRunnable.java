/*
 * Hands the shell and its handler to updater.checkUpdate, off the UI thread.
 */
package cn.com.mm.ui.daily.activity;

/** The shell's background work at start: the update check. */
final class InitRunnable implements Runnable {
	final MainActivity_daily activity;

	InitRunnable(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void run() {
		activity.updater.checkUpdate(activity, activity.handler);
	}
}
