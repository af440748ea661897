/*
 * Worker runnable started by QQAuthorizationAct. It runs the type-2 sign-in of SinaShareAuth and,
 * on success, stores a display name built from the uid, plus the token, in prefs "sharesp".
 */
package cn.com.mm.ui.daily.share;

import android.content.Context;

import org.json.JSONObject;

/** Signs in to Tencent weibo off the main thread and keeps the account; nothing is kept on failure. */
final class QQAuthTask implements Runnable {
	final QQAuthorizationAct activity;

	QQAuthTask(QQAuthorizationAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		JSONObject answer = SinaShareAuth.signIn(2);
		if (answer != null) {
			activity.getSharedPreferences("sharesp", Context.MODE_PRIVATE).edit().putString("qq_username", "QQ用户" + answer.optString("uid"))
					.putString("qq_token", answer.optString("access_token")).commit();
		}
	}
}
