/*
 * First UI step of a PicMainAct load; PicMainListRunnable or PicMainAdapterRunnable hides the
 * loading view later.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/** Binds the empty list and shows the loading view. */
final class PicMainInitRunnable implements Runnable {
	final PicMainAct activity;

	PicMainInitRunnable(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		activity.listView.bindAdapter(activity.adapter);
		activity.loadingView.setVisibility(View.VISIBLE);
	}
}
