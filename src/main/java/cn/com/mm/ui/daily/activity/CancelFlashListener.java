/*
 * Button handler for the Flash prompt: dismissing the dialog is its only action.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

/** Declines the Flash download: the prompt closes. */
final class CancelFlashListener implements DialogInterface.OnClickListener {
	final EntryHrefAct activity;

	CancelFlashListener(EntryHrefAct a) {
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
