/*
 * Runs the same SlideAnimTask(-30) as FirstRunRunnable, but it is scheduled for the first launch
 * after an upgrade instead.
 */
package cn.com.mm.ui.daily.activity;

/** Closes the menu that the first launch of a new version opened two seconds before. */
final class FirstVersionRunnable implements Runnable {
	final MainActivity_daily activity;

	FirstVersionRunnable(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void run() {
		new SlideAnimTask(activity).execute(-30);
	}
}
