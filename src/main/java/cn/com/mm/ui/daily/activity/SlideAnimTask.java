/*
 * Animates the menu toggle: the step is published every 15 ms and applied as a scroll on the UI
 * thread, stopping once isScrolling turns false. onPostExecute then records the menu state and
 * shows the cover only when the menu is open.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;
import android.view.View;

/**
 * Slides the content panel step by step: a positive step opens the menu, a negative one closes
 * it, until the panel reaches its bound.
 */
final class SlideAnimTask extends AsyncTask<Integer, Integer, Integer> {
	final MainActivity_daily activity;
	private volatile boolean done = false;

	SlideAnimTask(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	/**
	 * Also used by ShowMaskTask; an interrupt ends the sleep early and sets the flag again.
	 */
	static void pause(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	protected final Integer doInBackground(final Integer... params) {
		final int step = params[0];
		// Math.max keeps a zero step from dividing by zero; for example, slideWidth 240 with step
		// 30 gives 240 / 30 + 2 = 10 ticks.
		final int ticks = activity.slideWidth / Math.max(1, Math.abs(step)) + 2;
		for (int i = 0; i < ticks && !done; i++) {
			publishProgress(step);
			pause(15);
		}
		return step;
	}

	@Override
	protected final void onProgressUpdate(final Integer... values) {
		if (!done) {
			activity.scrollBy(-values[0]);
			done = !MainActivity_daily.isScrolling;
		}
	}

	@Override
	protected final void onPostExecute(final Integer step) {
		MainActivity_daily.isMenuOpen = step > 0;
		activity.coverView.setVisibility(step > 0 ? View.VISIBLE : View.GONE);
	}
}
