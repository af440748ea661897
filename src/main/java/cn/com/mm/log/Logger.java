package cn.com.mm.log;

import android.util.Log;

/** The app's log: one tag for every message. */
public final class Logger {
	private static final String TAG = "mm";

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
