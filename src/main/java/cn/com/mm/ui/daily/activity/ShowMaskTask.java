/*
 * After showing the cover view, waits 300 ms, then scrolls the panel by the given step on the UI
 * thread every 15 ms until scrolling stops. At the end it hides the cover and marks the menu
 * closed.
 */
package cn.com.mm.ui.daily.activity;

import android.os.AsyncTask;
import android.view.View;

/**
 * After a menu pick: covers the old page and slides the menu closed while the new page is
 * swapped in.
 */
final class ShowMaskTask extends AsyncTask<Integer, Integer, Void> {
	final MainActivity_daily activity;
	private volatile boolean done = false;

	ShowMaskTask(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	protected final void onPreExecute() {
		activity.coverView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final Void doInBackground(final Integer... params) {
		SlideAnimTask.pause(300);
		// The tick count covers the whole slide plus two spare ticks; for example, slideWidth 300
		// and step -30 give 300 / 30 + 2 = 12 ticks.
		final int ticks = activity.slideWidth / Math.abs(params[0]) + 2;
		for (int i = 0; i < ticks && !done; i++) {
			publishProgress(params[0]);
			SlideAnimTask.pause(15);
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate(final Integer... values) {
		if (!done) {
			activity.scrollBy(values[0]);
			done = !MainActivity_daily.isScrolling;
		}
	}

	@Override
	protected final void onPostExecute(final Void result) {
		activity.coverView.setVisibility(View.GONE);
		MainActivity_daily.isMenuOpen = false;
	}
}
