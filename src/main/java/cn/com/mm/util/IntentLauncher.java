/*
 * Holds an activity, its handler and an intent. launch posts this runnable, so startActivity runs
 * on the handler's thread rather than the caller's.
 */
package cn.com.mm.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

/** Starts an activity from the activity's handler. */
public final class IntentLauncher implements Runnable {
	private final Activity activity;
	private final Handler handler;
	private final Intent intent;

	public IntentLauncher(Activity activity, Handler handler, Intent intent) {
		this.activity = activity;
		this.handler = handler;
		this.intent = intent;
	}

	public void launch() {
		// Each call posts once, so each call starts the intent once.
		handler.post(this);
	}

	@Override
	public final void run() {
		activity.startActivity(intent);
	}
}
