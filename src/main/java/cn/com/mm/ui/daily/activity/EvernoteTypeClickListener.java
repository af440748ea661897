/*
 * List dialog handler that passes the chosen row to shareHelper to begin authentication.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

/** The Evernote service picked: 0 印象笔记 (China), 1 Evernote International; starts its sign-in. */
final class EvernoteTypeClickListener implements DialogInterface.OnClickListener {
	final SettingShareAct activity;

	EvernoteTypeClickListener(final SettingShareAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// which is the row index, so the dialog's item order must match the numbers that startAuth
		// expects.
		activity.shareHelper.startAuth(which);
	}
}
