/*
 * Dialog handler that drops the stored Sina user name and token from prefs and refreshes the share
 * settings' rows.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

/** Logs out of Sina weibo. */
final class SinaLogoutClickListener implements DialogInterface.OnClickListener {
	final SettingShareAct activity;

	SinaLogoutClickListener(final SettingShareAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.prefs.edit().remove("sina_v2_username").remove("sina_v2_token").commit();
		activity.updateLoginState();
	}
}
