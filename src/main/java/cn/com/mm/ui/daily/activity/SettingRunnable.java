/*
 * Opens SettingAct as the shell page with id setting.
 */
package cn.com.mm.ui.daily.activity;

final class SettingRunnable extends ShellPageRunnable {
	SettingRunnable(final MainActivity_daily mainDaily) {
		super(mainDaily, "setting", SettingAct.class);
	}
}
