/*
 * Attaches the activity's adapter to its list view and hides the loading spinner, as UI-thread
 * work posted by TabLoadRunnable.
 */
package cn.com.mm.ui.pad;

import android.view.View;

final class TabListRunnable implements Runnable {
	final PadTabAct activity;

	TabListRunnable(PadTabAct padTabAct) {
		activity = padTabAct;
	}

	@Override
	public final void run() {
		activity.listView.setAdapter(activity.adapter);
		activity.progressBar.setVisibility(View.GONE);
	}
}
