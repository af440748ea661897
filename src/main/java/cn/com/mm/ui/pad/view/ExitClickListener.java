/*
 * Exit button of ExitDialog; it reads the dialog's checkbox and prefs and finishes the dialog's
 * context as an Activity.
 */
package cn.com.mm.ui.pad.view;

import android.app.Activity;
import android.view.View;

import cn.com.mm.util.AppHelper;

/**
 * Creates the home-screen shortcut when asked (once), then leaves the app.
 */
final class ExitClickListener implements View.OnClickListener {
	final ExitDialog dialog;
	private final Boolean shortcutFlag;
	private final AppHelper helper;

	ExitClickListener(ExitDialog d, Boolean flag, AppHelper appHelper) {
		dialog = d;
		shortcutFlag = flag;
		helper = appHelper;
	}

	@Override
	public final void onClick(View v) {
		// shortcutFlag is the value captured at construction. A shortcut is made only when none
		// was recorded and the box is ticked, and saving the flag makes later exits skip this
		// step.
		if (!shortcutFlag && dialog.shortcutCheckbox.isChecked()) {
			helper.createShortcut();
			dialog.prefs.edit().putBoolean("shortcut_flag", true).commit();
		}
		dialog.dismiss();
		((Activity) dialog.context).finish();
	}
}
