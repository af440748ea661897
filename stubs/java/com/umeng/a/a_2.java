package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the Umeng analytics SDK (obfuscated entry): logs each call, sends nothing. */
public final class a_2 {
	private static final String TAG = "umeng";

	/** Page paused. */
	public static void a(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	/** Page resumed. */
	public static void b(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	/** Debug log switch. */
	public static void a(boolean debug) {
		Log.d(TAG, "debug " + debug);
	}

	/** Online-config update. */
	public static void c(Context context) {
		Log.d(TAG, "update config");
	}

	public static void a(Context context, String event) {
		Log.d(TAG, event);
	}

	public static void a(Context context, String event, String label) {
		Log.d(TAG, event + ": " + label);
	}

	public static void a(Context context, String event, Map<String, String> params) {
		Log.d(TAG, event + ": " + params);
	}

	public static void b(Context context, String event) {
		Log.d(TAG, "error report: " + event);
	}
}
