/*
 * Receives download progress broadcasts and shows them on DailyTouchPicAct's download view, but
 * only for the large picture the screen waits for.
 */
package cn.com.mm.ui.daily.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** "action.download.percent" (extras url, percent) for the large picture: shows its progress. */
final class DownloadProgressReceiver extends BroadcastReceiver {
	final DailyTouchPicAct activity;

	DownloadProgressReceiver(DailyTouchPicAct a) {
		activity = a;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("url");
		// Broadcasts for other URLs are ignored, as are late ones that arrive after the large
		// image is shown, so the view does not reappear over it.
		if (url != null && url.equals(activity.largeImageUrl) && !activity.touchView.largeImageShown) {
			activity.downloadView.setVisibility(View.VISIBLE);
			// The percent defaults to 0 when the extra is missing.
			activity.downloadView.setPercent(intent.getIntExtra("percent", 0));
		}
	}
}
