/*
 * Base class for daily tests that need an embedded page started on its own, a server path that
 * always fails, or a lookup of visible text. noSandbox runs before every test, so subclasses need
 * no setup of their own to start embedded pages.
 */
package cn.com.mm.ui.daily.activity;

import static org.robolectric.Shadows.shadowOf;

import cn.com.mm.TestSupport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

import stub.server.ContentServer;

/** The daily tests: embedded pages started alone, a failing stand-in, visible texts. */
public abstract class DailyTestSupport extends TestSupport {
	@Before
	public void noSandbox() throws Exception {
		// Robolectric cannot answer the sdk-sandbox check of an activity started by LocalActivityManager
		// (the shell's embedded pages): that feature is switched off.
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		// Every method of the proxy returns false, so each sdk-sandbox flag reads as off for the
		// rest of the run once the static field is replaced.
		ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
				Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (p, m, a) -> false));
	}

	/**
	 * Starts an embedded daily page on its own, with a parent as the shell would be (Robolectric
	 * leaves an embedded activity's parent unset).
	 */
	public static <T extends Activity> T page(Class<T> type, Intent intent) {
		T page = Robolectric.buildActivity(type, intent).setup().get();
		// The parent is a separate plain Activity, attached after setup. Only calls to getParent
		// made after this point see it.
		shadowOf(page).setParent(Robolectric.buildActivity(Activity.class).setup().get());
		return page;
	}

	/** Restarts the stand-in with every request for path failing (503). */
	protected void failing(String path) throws Exception {
		// The server is replaced, not re-routed. The new one answers path with an empty 503 body
		// and has no other routes, and it stays in the field for later use.
		server.stop();
		server = new ContentServer();
		server.route(path, req -> new ContentServer.Reply(503, "text/plain", new byte[0]));
		server.start();
	}

	/** The visible TextView under root whose text is text, or null. */
	public static TextView text(View root, String text) {
		// A subtree that is INVISIBLE or GONE is skipped whole, even if a visible-flagged child
		// inside it holds the text.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The match must be exact, with no trimming. The search is depth-first and returns the
		// first match in child order.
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
