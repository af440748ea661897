/*
 * Positive button of the prompt raised by LoginPromptRunnable; it runs StartLoginRunnable at once
 * on the UI thread.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;

/** "请先登录?" confirmed: the login screen opens. */
final class LoginConfirmClickListener implements DialogInterface.OnClickListener {
	final LoginPromptRunnable owner;

	LoginConfirmClickListener(LoginPromptRunnable o) {
		owner = o;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new StartLoginRunnable(this).run();
	}
}
