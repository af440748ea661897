/*
 * Runnable run after an email login succeeds: it hides the progress bar, reads the nickname and
 * cookie from the response and saves the account. With a nickname it either closes the login
 * screen or shows the user panel, then starts favourite sync; without one it asks the user for a
 * nickname.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.uitz.R;

import org.json.JSONObject;

final class LoginSuccessTask implements Runnable {
	final LoginActionHandler handler;
	private final JSONObject response; // 响应数据

	LoginSuccessTask(final LoginActionHandler loginHandler, final JSONObject response) {
		this.handler = loginHandler;
		this.response = response;
	}

	@Override
	public final void run() {
		handler.activity.progressBar.setVisibility(View.GONE);
		final Toast toast = Toast.makeText(handler.activity, "登录成功", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		try {
			// If either key is missing the exception is printed and the earlier field values stay,
			// so the nickname check below may see an old value.
			handler.activity.nickname = response.getString("nickname");
			handler.activity.loginCookie = response.getString("login_cookie");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (handler.activity.nickname != null && (!handler.activity.nickname.trim().equals(""))) {
			AccountStore.saveAccount(handler.activity.email, handler.activity.password, handler.activity.nickname, handler.activity.loginCookie, false);
			// Entry type 2 finishes the login screen; any other type keeps it open and swaps the
			// login panel for the user panel.
			if (LoginAct.comeInType == 2) {
				handler.activity.finish();
				handler.activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
			} else {
				handler.activity.loginPanel.setVisibility(View.GONE);
				handler.activity.userInfoPanel.setVisibility(View.VISIBLE);
				handler.activity.refreshView();
			}
			handler.activity.favoriteSync.onLoginSuccess();
		} else {
			// The account is still stored, with an empty nickname, so the cookie is kept while the
			// nickname is requested.
			AccountStore.saveAccount(handler.activity.email, handler.activity.password, "", handler.activity.loginCookie, false);
			handler.activity.requestNickname();
		}
	}
}
