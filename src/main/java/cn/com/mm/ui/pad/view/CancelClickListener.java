/*
 * Cancel button of ExitDialog: it dismisses the dialog and leaves the activity running.
 */
package cn.com.mm.ui.pad.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ExitDialog dialog;

	CancelClickListener(ExitDialog d) {
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
