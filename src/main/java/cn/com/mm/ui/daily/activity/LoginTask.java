/*
 * Runs off the UI thread and sends LoginAct's email and password as the "login" action.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** E-mail login: the reply (nickname, login_cookie) goes to LoginSuccessTask. */
class LoginTask extends LoginActionHandler {
	LoginTask(LoginAct a) {
		super(a);
	}

	@Override
	public void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("email", activity.email);
		form.put("password", activity.password);
		JSONObject json = post("login", form);
		// null means post has already reported the failure, so nothing more is posted.
		if (json != null) {
			activity.handler.post(new LoginSuccessTask(this, json));
		}
	}
}
