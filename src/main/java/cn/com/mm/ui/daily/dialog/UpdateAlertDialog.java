/*
 * AlertDialog that its constructor makes non-cancelable, with a public confirmed flag for its
 * owner to set and read.
 */
package cn.com.mm.ui.daily.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** The forced update alert: it closes only through its buttons (confirmed once Update is taken). */
public class UpdateAlertDialog extends AlertDialog {
	public boolean confirmed = false;

	public UpdateAlertDialog(Context context) {
		super(context);
		setCancelable(false);
	}
}
