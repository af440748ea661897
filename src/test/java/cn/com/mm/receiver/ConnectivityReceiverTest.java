/*
 * Checks that ConnectivityReceiver calls its listener only on a change from down to up while
 * registered. Each change sets the active network, broadcasts the connectivity action and drains
 * the main looper so the receiver runs.
 */
package cn.com.mm.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
	@Test
	public void callsBackOnlyWhenTheNetworkComesBack() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		final int[] calls = { 0 };
		ConnectivityReceiver r = new ConnectivityReceiver(app);
		r.register();
		r.setListener(new ConnectivityReceiver.ReconnectListener() {
			public void onReconnected() {
				calls[0]++;
			}
		});
		// Up with no down before it is not a reconnect: 0 calls.
		change(cm, app, true);
		assertEquals(0, calls[0]);
		change(cm, app, false);
		assertEquals(0, calls[0]);
		// Down and then up is a reconnect: 1 call.
		change(cm, app, true);
		assertEquals(1, calls[0]);
		// Up while already up adds nothing: still 1.
		change(cm, app, true);
		assertEquals(1, calls[0]);
		r.unregister();
		// After unregister, even a down-up pair gives no call.
		change(cm, app, false);
		change(cm, app, true);
		assertEquals(1, calls[0]);
	}

	/**
	 * Builds a Wi-Fi NetworkInfo in the connected or disconnected state. idle() delivers the
	 * broadcast to the registered receiver.
	 */
	private static void change(ConnectivityManager cm, Application app, boolean up) {
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
