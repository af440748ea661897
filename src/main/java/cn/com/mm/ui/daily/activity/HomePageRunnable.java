/*
 * Shell page opener that shows HomePageAct under the page key "home".
 */
package cn.com.mm.ui.daily.activity;

final class HomePageRunnable extends ShellPageRunnable {
	HomePageRunnable(final MainActivity_daily mainDaily) {
		super(mainDaily, "home", HomePageAct.class);
	}
}
