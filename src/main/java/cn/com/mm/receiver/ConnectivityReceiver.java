/*
 * Tracks connectivity between register and unregister and calls the listener only on the change
 * from no network to network. connected keeps the last state seen, and each broadcast is compared
 * with it.
 */
package cn.com.mm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/** Watches the network while a screen is shown and tells its listener when the network comes back. */
public class ConnectivityReceiver extends BroadcastReceiver {
	/** Called when the network is back after it was lost. */
	public interface ReconnectListener {
		void onReconnected();
	}

	private final Context context;
	private ReconnectListener listener;
	private boolean connected;

	public ConnectivityReceiver(Context context) {
		this.context = context;
	}

	public void setListener(ReconnectListener listener) {
		this.listener = listener;
	}

	public void register() {
		// Taking the state before registering means a broadcast that arrives while already online
		// is not taken for a reconnection.
		connected = isConnected();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			context.registerReceiver(this, filter);
	}

	public void unregister() {
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		boolean now = isConnected();
		// Fires once per outage: offline then online calls the listener, and a second online
		// broadcast does not, since connected is already true.
		boolean back = now && !connected;
		connected = now;
		if (back && listener != null)
			listener.onReconnected();
	}

	private boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No service or no active network counts as offline.
		return info != null && info.isConnected();
	}
}
