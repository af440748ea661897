package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the Umeng analytics SDK: logs each call, sends nothing. */
public final class MobclickAgent {
	private static final String TAG = "umeng";

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "debug " + debug);
	}

	/**
	 * Ignores the context and fetches nothing, whereas the real Umeng SDK downloads the app's
	 * online parameters.
	 */
	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "update config");
	}

	public static void onEvent(Context context, String event) {
		Log.d(TAG, event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.d(TAG, event + ": " + label);
	}

	public static void onEvent(Context context, String event, Map<String, String> params) {
		Log.d(TAG, event + ": " + params);
	}

	public static void reportError(Context context, String error) {
		Log.d(TAG, "error report: " + error);
	}
}
