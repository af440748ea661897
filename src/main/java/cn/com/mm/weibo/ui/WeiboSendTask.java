/*
 * Worker-thread half of sending. It calls WeiboApi.upload with the screen's service type and
 * token, then always posts WeiboSentTask to the screen's handler.
 */
package cn.com.mm.weibo.ui;

import org.json.JSONObject;

import cn.com.mm.weibo.api.WeiboApi;

/**
 * Posts the screen's text and picture off the main thread and hands the answer (null when the
 * service cannot be reached) back to the screen.
 */
final class WeiboSendTask implements Runnable {
	final WeiboEditAct activity;
	final String status;

	WeiboSendTask(WeiboEditAct activity, String status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public final void run() {
		JSONObject answer;
		// picture() runs inside the try, so a failure while preparing the file is reported like a
		// network failure, as null.
		try {
			answer = WeiboApi.upload(activity.type, activity.accessToken, status, activity.picture());
		} catch (Exception e) {
			e.printStackTrace();
			answer = null;
		}
		activity.handler.post(new WeiboSentTask(activity, answer));
	}
}
