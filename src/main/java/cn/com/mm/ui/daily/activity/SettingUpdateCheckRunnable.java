/*
 * Runs on the thread SettingAct starts: a false from checkUpdate posts SettingUpToDateRunnable,
 * and a true posts nothing here.
 */
package cn.com.mm.ui.daily.activity;

/** Checks for an update on a worker thread; says so when the app is up to date. */
final class SettingUpdateCheckRunnable implements Runnable {
	final SettingAct activity;

	SettingUpdateCheckRunnable(final SettingAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		if (!activity.updater.checkUpdate(activity.dialogContext(), activity.handler)) {
			activity.handler.post(new SettingUpToDateRunnable(activity));
		}
	}
}
