/*
 * Dialog button listener that dismisses the dialog it is attached to and does nothing else.
 */
package cn.com.mm.weibo.ui;

import android.content.DialogInterface;

/** "否" in the no-network dialog: closes it. */
final class WeiboNoteNetworkNoListener implements DialogInterface.OnClickListener {
	final WeiboAct_note activity;

	WeiboNoteNetworkNoListener(WeiboAct_note activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
