/*
 * Worker-side Weibo login: the uid, token and expiry are sent under sina_login through the
 * inherited post, and a non-null reply posts ThirdPartyLoginSuccessTask with the uid to the UI
 * thread.
 */
package cn.com.mm.ui.daily.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Login with a Weibo session: the reply goes to ThirdPartyLoginSuccessTask, keyed by the Weibo uid. */
final class SinaLoginTask extends LoginTask {
	private final String weiboUid, accessToken, expiresIn;

	SinaLoginTask(LoginAct a, String weiboUid, String accessToken, String expiresIn) {
		super(a);
		this.weiboUid = weiboUid;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}

	@Override
	public final void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("weibo_uid", weiboUid);
		form.put("access_token", accessToken);
		form.put("expires_in", expiresIn);
		JSONObject json = post("sina_login", form);
		if (json != null) {
			activity.handler.post(new ThirdPartyLoginSuccessTask(this, json, weiboUid));
		}
	}
}
