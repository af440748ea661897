/*
 * Writes debug lines under the tag daily; log does the same as debug.
 */
package cn.com.mm.ui.daily;

import android.util.Log;

/** Debug log of the daily screens. */
public final class AppLogger {
	private static final String TAG = "daily";

	public static void debug(String msg) {
		// String.valueOf turns a null message into "null".
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String msg) {
		debug(msg);
	}
}
