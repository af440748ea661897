/*
 * Positive button of the exit dialog: it records the session length with Google Analytics, then
 * finishes MainActivity_daily.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

final class ExitOkListener implements DialogInterface.OnClickListener {
	final MainActivity_daily activity;

	ExitOkListener(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Duration in whole seconds since activity.startTime; for example, 125400 ms gives "125".
		com.google.analytics.tracking.android.EasyTracker.getTracker().sendEvent("Application", "使用时长",
				String.valueOf((System.currentTimeMillis() - activity.startTime) / 1000), null);
		activity.finish();
	}
}
