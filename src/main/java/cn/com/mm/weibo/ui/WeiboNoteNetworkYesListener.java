/*
 * Dialog button listener that starts the system wireless settings screen, using the held
 * WeiboAct_note as the context that launches it.
 */
package cn.com.mm.weibo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** "是" in the no-network dialog: opens the network settings. */
final class WeiboNoteNetworkYesListener implements DialogInterface.OnClickListener {
	final WeiboAct_note activity;

	WeiboNoteNetworkYesListener(WeiboAct_note activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
