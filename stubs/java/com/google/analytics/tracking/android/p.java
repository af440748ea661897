package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Google Analytics SDK (obfuscated entry): logs views and events, sends nothing. */
public final class p {
	private static final p INSTANCE = new p();
	private static final String TAG = "ga";

	/** The analytics instance. */
	public static p a() {
		return INSTANCE;
	}

	/** The default tracker. */
	public static p b() {
		return INSTANCE;
	}

	/** Binds the context. */
	public void a(Context context) {
		Log.d(TAG, "context " + context.getClass().getSimpleName());
	}

	/** Event: category, action, label. */
	public void a(String category, String action, String label) {
		Log.d(TAG, "event " + category + "/" + action + "/" + label);
	}

	/** Social: network, action, target. */
	public void b(String network, String action, String target) {
		Log.d(TAG, "social " + network + "/" + action + "/" + target);
	}

	/** Page view. */
	public void c(String page) {
		Log.d(TAG, "view " + page);
	}
}
