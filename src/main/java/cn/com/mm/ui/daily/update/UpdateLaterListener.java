/*
 * Later button of the optional update dialog. It only dismisses the dialog: nothing is downloaded
 * and no UpdateState is set.
 */
package cn.com.mm.ui.daily.update;

import android.content.DialogInterface;

/** Later: closes the update alert. */
final class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateDialogTask owner;

	UpdateLaterListener(final UpdateDialogTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
