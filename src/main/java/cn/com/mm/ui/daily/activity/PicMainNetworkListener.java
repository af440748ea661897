/*
 * Reconnect hook for PicMainAct that starts a fresh load only when items is null or empty, so a
 * filled list is left as it is.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.receiver.ConnectivityReceiver;

/** The network is back: loads the albums if none are shown yet. */
final class PicMainNetworkListener implements ConnectivityReceiver.ReconnectListener {
	final PicMainAct activity;

	PicMainNetworkListener(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void onReconnected() {
		if (activity.items == null || activity.items.isEmpty()) {
			PicMainAct.startLoadThread(activity);
		}
	}
}
