/*
 * Shows a short loading toast on the activity reached through the support listener's settings
 * listener.
 */
package cn.com.mm.ui.pad;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/**
 * Tells the user that the support page is loading.
 */
final class SupportLoadingRunnable implements Runnable {
	final SupportClickListener listener;

	SupportLoadingRunnable(SupportClickListener l) {
		listener = l;
	}

	@Override
	public final void run() {
		Toast.makeText(listener.settingListener.activity, R.string.p_loading, Toast.LENGTH_SHORT).show();
	}
}
