/*
 * Background worker for NickNameAct. It posts the nickname with whatever credentials are held,
 * then posts a success or failure task to the activity's handler.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;

/** Sends the nickname with the login (cookie, else e-mail and password); the reply carries the cookie to keep. */
final class NicknameSaveHandler implements Runnable {
	final NickNameAct activity;

	NicknameSaveHandler(NickNameAct a) {
		activity = a;
	}

	@Override
	public final void run() {
		Map<String, String> form = new HashMap<String, String>();
		// Missing credentials are sent as empty strings rather than left out, so the form always
		// holds all four keys.
		form.put("email", activity.email == null ? "" : activity.email);
		form.put("password", activity.password == null ? "" : activity.password);
		form.put("login_cookie", activity.loginCookie == null ? "" : activity.loginCookie);
		// Leading and trailing spaces are dropped; nickname itself must not be null.
		form.put("nickname", activity.nickname.trim());
		String reply = HttpUtil.post("http://www.newsapp.example/api_app_ios_300.php?action=set_nickname", form);
		try {
			JSONObject json = new JSONObject(reply);
			if ("0".equals(json.optString("code"))) {
				// The new cookie is stored on this worker thread before SetNicknameSuccessTask is
				// posted.
				activity.loginCookie = json.optString("login_cookie");
				activity.handler.post(new SetNicknameSuccessTask(this));
			} else {
				activity.handler.post(new NicknameFailedTask(this, json.optString("msg")));
			}
		} catch (Exception e) {
			activity.handler.post(new NicknameFailedTask(this, "无法连接服务器,请确认网络状态"));
		}
	}
}
