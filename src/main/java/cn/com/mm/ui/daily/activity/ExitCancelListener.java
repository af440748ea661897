/*
 * Negative button of the exit dialog in MainActivity_daily: it only dismisses the dialog and
 * leaves the app running.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
	final MainActivity_daily activity;

	ExitCancelListener(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
