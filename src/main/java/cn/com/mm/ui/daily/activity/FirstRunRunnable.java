/*
 * Posted with a delay on the first launch; it closes the menu by running a SlideAnimTask with -30.
 */
package cn.com.mm.ui.daily.activity;

/** Closes the menu that the first launch opened two seconds before. */
final class FirstRunRunnable implements Runnable {
	final MainActivity_daily activity;

	FirstRunRunnable(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void run() {
		new SlideAnimTask(activity).execute(-30);
	}
}
