/*
 * Runnable that calls updateLoginState on the SettingShareAct it was built with, every time it is
 * run.
 */
package cn.com.mm.ui.daily.activity;

final class UpdateLoginStateRunnable implements Runnable {
	final SettingShareAct activity;

	UpdateLoginStateRunnable(final SettingShareAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		activity.updateLoginState();
	}
}
