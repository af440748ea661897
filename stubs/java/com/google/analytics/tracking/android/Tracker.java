package com.google.analytics.tracking.android;

import android.util.Log;

/** Stand-in for the Google Analytics SDK's Tracker: logs views, events and social actions, sends nothing. */
public final class Tracker {
	static final String TAG = "ga";

	/** Event: category, action, label and an optional value. */
	public void sendEvent(String category, String action, String label, Long value) {
		Log.d(TAG, "event " + category + "/" + action + "/" + label + (value == null ? "" : "/" + value));
	}

	/** Social: network, action, target. */
	public void sendSocial(String network, String action, String target) {
		Log.d(TAG, "social " + network + "/" + action + "/" + target);
	}

	/** Page view. */
	public void sendView(String page) {
		Log.d(TAG, "view " + page);
	}
}
