/*
 * Shows one short toast whose text depends on the helper's network check at the moment it runs:
 * loading when a network is available, otherwise no network.
 */
package cn.com.mm.ui.pad;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/**
 * Tells the user that the video is loading, or that there is no network.
 */
final class VideoLoadingRunnable implements Runnable {
	final PadVideoAct activity;

	VideoLoadingRunnable(PadVideoAct padVideoAct) {
		activity = padVideoAct;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, activity.helper.isNetworkAvailable() ? R.string.p_loading : R.string.p_no_net,
				Toast.LENGTH_SHORT).show();
	}
}
