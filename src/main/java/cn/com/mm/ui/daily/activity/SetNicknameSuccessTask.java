/*
 * Runnable run after the nickname is saved: it hides the progress bar, shows a success toast,
 * stores the account with the new nickname and finishes the screen with comeInType as its result
 * code.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.uitz.R;

final class SetNicknameSuccessTask implements Runnable {
	final NicknameSaveHandler handler;

	SetNicknameSuccessTask(final NicknameSaveHandler nicknameHandler) {
		this.handler = nicknameHandler;
	}

	@Override
	public final void run() {
		handler.activity.progressBar.setVisibility(View.GONE);
		final Toast toast = Toast.makeText(handler.activity, "设置昵称成功", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		// Saves the account again, now with the chosen nickname; one without a password is a Weibo (third-party) login.
		AccountStore.saveAccount(handler.activity.email, handler.activity.password, handler.activity.nickname, handler.activity.loginCookie,
				"".equals(handler.activity.password));
		// setResult has to come before finish for the result to reach the calling screen.
		handler.activity.setResult(LoginAct.comeInType);
		handler.activity.finish();
		handler.activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
	}
}
