/*
 * The "later" button of the update alert: it only dismisses the dialog and starts no download.
 */
package cn.com.mm.ui.pad;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateAlertRunnable alertRunnable;

	UpdateLaterListener(UpdateAlertRunnable runnable) {
		alertRunnable = runnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
