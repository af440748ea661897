/*
 * Dismisses the given dialog. onClick reads only the dialog, and SubSettingClickListener passes
 * null for the settings listener.
 */
package cn.com.mm.ui.pad;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the settings dialog.
 */
final class SettingFinishClickListener implements View.OnClickListener {
	final SettingClickListener settingListener;
	private final AlertDialog dialog;

	SettingFinishClickListener(SettingClickListener l, AlertDialog d) {
		settingListener = l;
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
