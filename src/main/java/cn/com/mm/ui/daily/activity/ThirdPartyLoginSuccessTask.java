/*
 * Runnable run after a third-party login succeeds; it keys the stored account on openId with an
 * empty password and the third-party flag set. With a nickname in the response it closes the
 * screen or shows the user panel and starts favourite sync; otherwise it asks for a nickname.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.uitz.R;

import org.json.JSONObject;

final class ThirdPartyLoginSuccessTask implements Runnable {
	final LoginTask handler;
	private final JSONObject response; // 响应数据
	private final String openId;

	ThirdPartyLoginSuccessTask(final LoginTask loginTask, final JSONObject response, final String openId) {
		this.handler = loginTask;
		this.response = response;
		this.openId = openId;
	}

	@Override
	public final void run() {
		handler.activity.progressBar.setVisibility(View.GONE);
		final Toast toast = Toast.makeText(handler.activity, "登录成功", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		try {
			handler.activity.nickname = response.getString("nickname");
			// A missing key is printed and leaves the earlier field value in place.
			handler.activity.loginCookie = response.getString("login_cookie");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (handler.activity.nickname != null && (!handler.activity.nickname.trim().equals(""))) {
			AccountStore.saveAccount(openId, "", handler.activity.nickname, handler.activity.loginCookie, true);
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
			AccountStore.saveAccount(openId, "", "", handler.activity.loginCookie, true);
			// email and password become openId and empty so that the nickname step saves the same
			// account, and its empty-password test marks it third-party again.
			handler.activity.email = openId;
			handler.activity.password = "";
			handler.activity.requestNickname();
		}
	}
}
