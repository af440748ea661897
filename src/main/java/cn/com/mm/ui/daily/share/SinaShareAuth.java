/*
 * Stores a Weibo account in prefs "sina_auth" as a uid, an access token and an absolute expiry
 * time in milliseconds, and reads it back. authorize runs the sign-in on a worker thread through
 * SinaAuthTask, which calls signIn and then keep. QQAuthTask also uses signIn, passing type 2.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.com.mm.weibo.api.WeiboApi;

import org.json.JSONObject;

/**
 * Weibo sign-in. STAND-IN: no Weibo SDK or sign-in page is served here, so the sign-in signs in at
 * once the stand-in account of the weibo service (its sign-in call, off the main thread) and
 * hands its uid and token (kept a day) to the listener; onCancel when the service refuses or
 * cannot be reached.
 */
public final class SinaShareAuth {
	/** Told the result of authorize: values holds uid, access_token and expires_in. */
	public interface AuthListener {
		void onComplete(Bundle values);

		void onCancel();
	}

	final Activity activity;
	private final SharedPreferences prefs;

	public SinaShareAuth(Activity activity) {
		this.activity = activity;
		this.prefs = activity.getSharedPreferences("sina_auth", Context.MODE_PRIVATE);
	}

	public boolean isSessionValid() {
		// Valid only with a non-empty token and an expiry still in the future; a missing
		// expires_at reads as 0, which is always past.
		return !getAccessToken().equals("") && prefs.getLong("expires_at", 0) > System.currentTimeMillis();
	}

	public String getUid() {
		return prefs.getString("uid", "");
	}

	public String getAccessToken() {
		return prefs.getString("access_token", "");
	}

	public String getExpiresIn() {
		// Seconds left, floored at zero: an expires_at 90,000 ms ahead gives "90", and a past one
		// gives "0".
		long left = (prefs.getLong("expires_at", 0) - System.currentTimeMillis()) / 1000;
		return String.valueOf(Math.max(0, left));
	}

	/** Signs in and tells whichever listener is given (callers pass it in either place). */
	public void authorize(AuthListener listener, AuthListener other) {
		// The first non-null listener is used; if both are null, the sign-in still runs with no
		// one to tell.
		new Thread(new SinaAuthTask(this, listener != null ? listener : other)).start();
	}

	/** Keeps the account of the sign-in answer and gives its values (uid, access_token, expires_in). */
	final Bundle keep(JSONObject answer) {
		// Expiry is always set to now plus 86,400,000 ms, one day, whatever the answer holds;
		// missing fields are stored as empty strings through optString.
		prefs.edit().putString("uid", answer.optString("uid")).putString("access_token", answer.optString("access_token"))
				.putLong("expires_at", System.currentTimeMillis() + 86400 * 1000L).commit();
		final Bundle values = new Bundle();
		values.putString("uid", getUid());
		values.putString("access_token", getAccessToken());
		// expires_in is always the full day in seconds, not the time actually left.
		values.putString("expires_in", "86400");
		return values;
	}

	/** Signs the stand-in account in to weibo service type (WeiboApi: 1 Sina, 2 Tencent): the answer, null on failure. */
	static JSONObject signIn(int type) {
		try {
			JSONObject answer = WeiboApi.signIn(type, "reader", "123456");
			// An answer without access_token counts as failure, the same as a thrown exception.
			return answer.has("access_token") ? answer : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
