/*
 * Worker-thread password reset: it posts the email to the reset_password action and parses the
 * JSON reply. It then posts a toast runnable and, on success, HideAndFinishRunnable to the
 * activity's handler.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.mm.net.HttpUtil;

/** Asks the account server to mail a new password; the screen closes when it did. */
final class ResetPasswordTask implements Runnable {
	final ForgetPWDAct activity;
	private final String email;

	ResetPasswordTask(ForgetPWDAct a, String email) {
		activity = a;
		this.email = email;
	}

	@Override
	public final void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("email", email);
		String reply = HttpUtil.post("http://www.newsapp.example/api_app_ios_300.php?action=reset_password", form);
		try {
			JSONObject json = new JSONObject(reply);
			// Success means a code field equal to the string 0; for example, code 1 shows msg and
			// keeps the screen open.
			boolean ok = "0".equals(json.optString("code"));
			activity.handler.post(new ResetResultToast(this, json.optString("msg"), ok));
			if (ok) {
				activity.handler.post(new HideAndFinishRunnable(this));
			}
		} catch (Exception e) {
			activity.handler.post(new ResetResultToast(this, activity.getString(cn.com.mm.uitz.R.string.net_error), false));
		}
	}
}
