/*
 * UI-thread toast posted by PicMainLoadThread when no network is available; any cached albums stay
 * shown.
 */
package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/** Tells that the network is down. */
final class PicMainNetErrorRunnable implements Runnable {
	final PicMainAct activity;

	PicMainNetErrorRunnable(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
	}
}
