/*
 * Dialog button handler in SettingShareAct that logs out of Evernote.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

import cn.com.mm.ui.daily.share.EvernoteShareController;

/** Logs out of Evernote. */
final class EvernoteLogoutClickListener implements DialogInterface.OnClickListener {
	final SettingShareAct activity;

	EvernoteLogoutClickListener(final SettingShareAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		new EvernoteShareController(activity).logout();
		// Runs after the logout so the settings screen redraws with the new login state.
		activity.updateLoginState();
	}
}
