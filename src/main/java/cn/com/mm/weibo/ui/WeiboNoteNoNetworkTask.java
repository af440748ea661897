/*
 * Shows a short no-network toast over the held activity. Toast.makeText needs a looper thread, so
 * this must run on the main thread.
 */
package cn.com.mm.weibo.ui;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/** Tells the user that there is no network. */
final class WeiboNoteNoNetworkTask implements Runnable {
	final WeiboAct_note activity;

	WeiboNoteNoNetworkTask(WeiboAct_note activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, R.string.weibo_no_network, Toast.LENGTH_SHORT).show();
	}
}
