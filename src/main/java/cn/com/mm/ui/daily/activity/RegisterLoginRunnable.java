/*
 * Shell page runnable that opens LoginAct under id register_login and adds come_in_type 1 to its
 * intent.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class RegisterLoginRunnable extends ShellPageRunnable {
	RegisterLoginRunnable(final MainActivity_daily mainDaily) {
		super(mainDaily, "register_login", LoginAct.class);
	}

	@Override
	final void putExtras(final Intent intent) {
		// LoginAct.comeInType is static: the value is passed every time.
		intent.putExtra("come_in_type", 1);
	}
}
