/*
 * Opens PriorActivity as the shell page with id prior.
 */
package cn.com.mm.ui.daily.activity;

final class PriorRunnable extends ShellPageRunnable {
	PriorRunnable(final MainActivity_daily mainDaily) {
		super(mainDaily, "prior", PriorActivity.class);
	}
}
