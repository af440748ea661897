/*
 * Posted to the UI thread when the photo list can't be loaded: the loading bar is hidden and the
 * net_error string is toasted.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.uitz.R;

/** The photo list could not be loaded. */
final class PicSingleNetErrorRunnable implements Runnable {
	final PicSingleAct activity;

	PicSingleNetErrorRunnable(final PicSingleAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		activity.loadingBar.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
	}
}
