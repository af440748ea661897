/*
 * Dialog button handler: it removes the stored QQ user name and token from prefs, then refreshes
 * the share settings' rows.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

/** Logs out of Tencent weibo. */
final class QQLogoutClickListener implements DialogInterface.OnClickListener {
	final SettingShareAct activity;

	QQLogoutClickListener(final SettingShareAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.prefs.edit().remove("qq_username").remove("qq_token").commit();
		activity.updateLoginState();
	}
}
