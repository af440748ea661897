/*
 * Main-thread half of sign-in. WeiboSignInTask posts it to the screen's handler, and it passes the
 * stored answer to signedIn.
 */
package cn.com.mm.weibo.ui;

import org.json.JSONObject;

/** Gives the sign-in answer to the screen on the main thread. */
final class WeiboSignInResultTask implements Runnable {
	final WeiboAuthorizationAct activity;
	final JSONObject answer;

	WeiboSignInResultTask(WeiboAuthorizationAct activity, JSONObject answer) {
		this.activity = activity;
		this.answer = answer;
	}

	@Override
	public final void run() {
		activity.signedIn(answer);
	}
}
