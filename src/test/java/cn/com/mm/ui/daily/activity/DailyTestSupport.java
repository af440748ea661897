package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.ContentServer;

/** The content stand-in around each daily test, and waits that let real and looper time pass. */
public abstract class DailyTestSupport {
	protected ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer().start();
		// Robolectric cannot answer the sdk-sandbox check of an activity started by LocalActivityManager
		// (the shell's embedded pages): that feature is switched off.
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
				Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (p, m, a) -> false));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Starts an embedded daily page on its own, with a parent as the shell would be (Robolectric
	 * leaves an embedded activity's parent unset).
	 */
	public static <T extends Activity> T page(Class<T> type, Intent intent) {
		T page = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(page).setParent(Robolectric.buildActivity(Activity.class).setup().get());
		return page;
	}

	/** Restarts the stand-in with every request for path failing (503). */
	protected void failing(String path) throws Exception {
		server.stop();
		server = new ContentServer();
		server.route(path, req -> new ContentServer.Reply(503, "text/plain", new byte[0]));
		server.start();
	}

	/** Lets 50 ms pass (threads and main looper) until the condition holds, at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			pass(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	public static void pass(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The visible TextView under root whose text is text, or null. */
	public static TextView text(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = text(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
