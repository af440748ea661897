/*
 * Dismisses the update prompt and does nothing else.
 */
package cn.com.mm.ui.phone;

import android.content.DialogInterface;

/** "Later" on the update prompt: closes it. */
final class NewUpdateCancelListener implements DialogInterface.OnClickListener {
	final NewUpdateAlertTask owner;

	NewUpdateCancelListener(NewUpdateAlertTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
