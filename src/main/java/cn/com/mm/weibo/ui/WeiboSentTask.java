/*
 * Main-thread half of sending. WeiboSendTask posts it to the screen's handler, and it passes the
 * stored answer to sent().
 */
package cn.com.mm.weibo.ui;

import org.json.JSONObject;

/** Gives the post's answer to the screen on the main thread. */
final class WeiboSentTask implements Runnable {
	final WeiboEditAct activity;
	final JSONObject answer;

	WeiboSentTask(WeiboEditAct activity, JSONObject answer) {
		this.activity = activity;
		this.answer = answer;
	}

	@Override
	public final void run() {
		activity.sent(answer);
	}
}
