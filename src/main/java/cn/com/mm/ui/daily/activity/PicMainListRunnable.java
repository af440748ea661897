/*
 * The last step PicMainLoadThread posts, which runs whether the load used the cache, the network
 * or failed.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/** Ends the pull to refresh and the loading view. */
final class PicMainListRunnable implements Runnable {
	final PicMainAct activity;

	PicMainListRunnable(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		activity.listView.onRefreshComplete();
		activity.loadingView.setVisibility(View.GONE);
	}
}
