package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import java.util.UUID;

/**
 * Weibo sign-in. STAND-IN: no Weibo SDK is served here, so the sign-in signs the user in at once
 * with a uid kept on this device and a new token (valid a day), and hands them to the listener.
 */
public final class SinaShareAuth {
	/** Told the result of authorize: values holds uid, access_token and expires_in. */
	public interface AuthListener {
		void onComplete(Bundle values);

		void onCancel();
	}

	private final Activity activity;
	private final SharedPreferences prefs;

	public SinaShareAuth(Activity activity) {
		this.activity = activity;
		this.prefs = activity.getSharedPreferences("sina_auth", 0);
	}

	public boolean isSessionValid() {
		return !getAccessToken().equals("") && prefs.getLong("expires_at", 0) > System.currentTimeMillis();
	}

	public String getUid() {
		return prefs.getString("uid", "");
	}

	public String getAccessToken() {
		return prefs.getString("access_token", "");
	}

	public String getExpiresIn() {
		long left = (prefs.getLong("expires_at", 0) - System.currentTimeMillis()) / 1000;
		return String.valueOf(Math.max(0, left));
	}

	/** Signs in and tells whichever listener is given (callers pass it in either place). */
	public void authorize(AuthListener listener, AuthListener other) {
		final AuthListener target = listener != null ? listener : other;
		String uid = getUid().equals("") ? String.valueOf(1000000 + (UUID.randomUUID().hashCode() & 0xfffff)) : getUid();
		prefs.edit().putString("uid", uid).putString("access_token", UUID.randomUUID().toString())
				.putLong("expires_at", System.currentTimeMillis() + 86400 * 1000L).commit();
		final Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", getAccessToken());
		values.putString("expires_in", "86400");
		if (target != null) {
			new Handler(activity.getMainLooper()).post(new SinaAuthResultTask(target, values));
		}
	}
}
