package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import stub.server.ContentServer;

/** Starts the content stand-in for each test and waits for the app's worker threads. */
abstract class DailyServerTest {
	ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.setClassName("cn.com.mm.uitz", type.getName())).setup().get();
	}
}
