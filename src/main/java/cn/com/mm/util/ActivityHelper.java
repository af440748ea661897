/*
 * Reports whether the system has an active, connected network. isOnline and isConnected give the
 * same answer as isNetworkAvailable.
 */
package cn.com.mm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network check. */
public class ActivityHelper {
	private final Context context;

	public ActivityHelper(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Having no connectivity service and having no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public boolean isOnline() {
		return isNetworkAvailable();
	}

	public boolean isConnected() {
		return isNetworkAvailable();
	}
}
