/*
 * Worker-side register call: a form with the email and password is sent through the inherited post
 * under register, and a non-null JSON reply posts RegisterSuccessTask.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Registers the e-mail and password; on success RegLoginAct follows. */
final class RegisterTask extends LoginActionHandler {
	RegisterTask(LoginAct a) {
		super(a);
	}

	@Override
	public final void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("email", activity.email);
		form.put("password", activity.password);
		JSONObject json = post("register", form);
		if (json != null) {
			activity.handler.post(new RegisterSuccessTask(this));
		}
	}
}
