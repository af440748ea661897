/*
 * Worker runnable behind SinaShareAuth.authorize.
 */
package cn.com.mm.ui.daily.share;

import android.os.Bundle;
import android.os.Handler;

import org.json.JSONObject;

/** Runs the Weibo sign-in off the main thread and hands its values (null on failure) to the listener. */
final class SinaAuthTask implements Runnable {
	final SinaShareAuth auth;
	private final SinaShareAuth.AuthListener listener;

	SinaAuthTask(SinaShareAuth auth, SinaShareAuth.AuthListener listener) {
		this.auth = auth;
		this.listener = listener;
	}

	@Override
	public final void run() {
		JSONObject answer = SinaShareAuth.signIn(1);
		// The account is stored only when the sign-in answered, and before the listener hears of
		// it.
		Bundle values = answer == null ? null : auth.keep(answer);
		// With no listener the sign-in still runs and is stored, but nothing is posted.
		if (listener != null) {
			// A Handler on the activity's main looper moves the result off this worker thread.
			new Handler(auth.activity.getMainLooper()).post(new SinaAuthResultTask(listener, values));
		}
	}
}
