/*
 * Pull-to-refresh callback for the album list: each pull hands the activity to
 * PicMainAct.startLoadThread, which runs the load again.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.pad.view.PullToRefreshListView;

/** Pull to refresh: loads the album list again. */
final class PicMainRefreshListener implements PullToRefreshListView.OnPullToRefreshListener {
	final PicMainAct activity;

	PicMainRefreshListener(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void onRefresh() {
		PicMainAct.startLoadThread(activity);
	}
}
