/*
 * Dialog handler for QQ zone logout: refreshLoginState, when present, logs out first; then the
 * stored name and token are dropped and the rows are refreshed.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

/** Logs out of QQ zone. */
final class QzoneLogoutClickListener implements DialogInterface.OnClickListener {
	final SettingShareAct activity;

	QzoneLogoutClickListener(final SettingShareAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (activity.refreshLoginState != null) {
			activity.refreshLoginState.logout(activity);
		}
		activity.prefs.edit().remove("qqzone_username").remove("qqzone_token").commit();
		activity.updateLoginState();
	}
}
