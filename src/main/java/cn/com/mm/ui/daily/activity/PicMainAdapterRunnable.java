/*
 * UI step after the first album page is ready: it binds the adapter, hides the loading view and
 * shows the footer unless exhausted is set.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/** Shows the first page of albums, with the footer while more are left. */
final class PicMainAdapterRunnable implements Runnable {
	final PicMainAct activity;

	PicMainAdapterRunnable(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		activity.listView.bindAdapter(activity.adapter);
		activity.loadingView.setVisibility(View.GONE);
		activity.setFooterVisible(!activity.exhausted);
	}
}
