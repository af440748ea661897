/*
 * Confirm handler of the relogin dialog: it saves the account again with the same email and
 * password, two empty strings and false, then runs ReloginStartRunnable on this thread.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

import cn.com.mm.ui.daily.update.AccountStore;

/** "重新登录?" confirmed: the stale login is dropped and the login screen opens. */
final class ReloginConfirmClickListener implements DialogInterface.OnClickListener {
	final ToastReloginRunnable owner;

	ReloginConfirmClickListener(ToastReloginRunnable o) {
		owner = o;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AccountStore.saveAccount(AccountStore.getEmail(), AccountStore.getPassword(), "", "", false);
		new ReloginStartRunnable(this).run();
	}
}
