/*
 * Worker-thread half of sign-in. It calls WeiboApi.signIn with the screen's service type and the
 * entered account, then posts the result back.
 */
package cn.com.mm.weibo.ui;

import org.json.JSONObject;

import cn.com.mm.weibo.api.WeiboApi;

/**
 * Signs in to the screen's service off the main thread and hands the answer (null when the
 * service cannot be reached) back to the screen.
 */
final class WeiboSignInTask implements Runnable {
	final WeiboAuthorizationAct activity;
	final String account;
	final String password;

	WeiboSignInTask(WeiboAuthorizationAct activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}

	@Override
	public final void run() {
		JSONObject answer;
		try {
			answer = WeiboApi.signIn(activity.type, account, password);
		} catch (Exception e) {
			e.printStackTrace();
			answer = null;
		}
		// The post happens on every path, so the sign-in button is always re-enabled.
		activity.handler.post(new WeiboSignInResultTask(activity, answer));
	}
}
