/*
 * Dialog handler that logs out of Instapaper by deleting the saved credentials, then refreshes the
 * screen.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

/** Logs out of Instapaper. */
final class InstapaperLogoutClickListener implements DialogInterface.OnClickListener {
	final SettingShareAct activity;

	InstapaperLogoutClickListener(final SettingShareAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// commit writes synchronously, so updateLoginState sees prefs without the two keys.
		activity.prefs.edit().remove("instapaper_username").remove("instapaper_password").commit();
		activity.updateLoginState();
	}
}
