/*
 * Posted once the large image is up: the loading and download views of DailyTouchPicAct are both
 * hidden.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/** The large picture is shown: the loading and download views go. */
final class ShowLargeImageTask implements Runnable {
	final DailyTouchPicAct activity;

	ShowLargeImageTask(DailyTouchPicAct a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.loadingView.setVisibility(View.GONE);
		activity.downloadView.setVisibility(View.GONE);
	}
}
