package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Google Analytics SDK's EasyTracker: logs the context, sends nothing. */
public final class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();
	private static final Tracker TRACKER = new Tracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	/** The default tracker. */
	public static Tracker getTracker() {
		return TRACKER;
	}

	public void setContext(Context context) {
		Log.d(Tracker.TAG, "context " + context.getClass().getSimpleName());
	}
}
