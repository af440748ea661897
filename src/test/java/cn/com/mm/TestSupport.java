/*
 * Base for network-backed Robolectric tests. A fresh ContentServer runs around each test. The
 * static helpers let the app's real worker threads run by sleeping, then drain Robolectric's
 * paused main looper so posted callbacks are seen. One kind of wait only runs messages already
 * due, and the other also moves the looper clock forward.
 */
package cn.com.mm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.server.ContentServer;

/** The content stand-in around each network test, and bounded waits for the app's worker threads. */
public abstract class TestSupport {
	protected ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Sleeps 50 ms and runs the main looper until the condition holds, at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		// The condition is checked before each step, so one already true costs no sleep. 200 steps
		// of 50 ms bound the wait at about 10 s, and the final assertion fails the test when time
		// runs out.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			sleep(50);
			// idle() runs only messages already due. Delayed messages need waitClock or pass.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** As waitFor, but the looper's clock moves on 50 ms at each step (delayed messages run). */
	public static void waitClock(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			pass(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Lets millis pass for the threads and the main looper. */
	public static void pass(long millis) {
		sleep(millis);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Interruption fails the test, so a wait cannot end early without notice.
			throw new AssertionError(e);
		}
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// The class name is set under the cn.com.mm.uitz package, which makes the intent explicit.
		// setup() takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(type, intent.setClassName("cn.com.mm.uitz", type.getName())).setup().get();
	}

	/** The device has no network from now on. */
	public static void networkOff() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network is how ConnectivityManager reports no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
