/*
 * Base for LoginAct workers that run off the UI thread. post sends a form and returns the JSON
 * only when code is "0".
 */
package cn.com.mm.ui.daily.activity;

import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;

/** A login worker of LoginAct: posts a form to the account server and hands the reply on. */
abstract class LoginActionHandler implements Runnable {
	final LoginAct activity;

	LoginActionHandler(LoginAct a) {
		activity = a;
	}

	/** The reply of action, or null when the server cannot be reached; a failure is posted as a toast. */
	final JSONObject post(String action, Map<String, String> form) {
		String reply = HttpUtil.post("http://www.newsapp.example/api_app_ios_300.php?action=" + action, form);
		try {
			JSONObject json = new JSONObject(reply);
			if ("0".equals(json.optString("code"))) {
				return json;
			}
			activity.handler.post(new LoginFailureTask(activity, json.optString("msg")));
		} catch (Exception e) {
			activity.handler.post(new LoginFailureTask(activity, "无法连接服务器,请确认网络状态"));
		}
		return null;
	}
}
