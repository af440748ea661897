/*
 * Runner rather than assertion test. It starts ContentServer, patches two Robolectric environment
 * issues and builds the activity named by system properties. For the given seconds it then
 * advances real time and looper time together, replacing the current activity whenever one starts
 * another. Finally it draws the last activity's window and prints its visible contents
 * depth-first.
 */
package cn.com.mm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.nio.ByteBuffer;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import stub.server.ContentServer;

/**
 * The start command (README): runs one activity under Robolectric as the host, with the content
 * stand-in answering, follows the activities it starts, then saves target/screen.png and prints
 * the texts on screen. -Dactivity=CLASS, -Dextra.NAME=VALUE, -Dseconds=N, -Dqualifiers=Q.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		// Started before any activity is built, so the first requests get answers.
		ContentServer server = new ContentServer().start();
		// Robolectric cannot answer the sdk-sandbox check of an activity that LocalActivityManager
		// starts (the daily shell's pages): that feature is off here.
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		// The proxy answers false to every FeatureFlags method and replaces the static
		// Flags.FEATURE_FLAGS instance.
		ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
				Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags }, (p, m, a) -> false));
		// The native graphics look up their JNI classes (java.nio buffers) once, on first use: make
		// that here, on the main thread, as a loader thread may fail to find them.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		// Qualifiers are set before the activity is built, so its resources and screen metrics
		// follow them.
		if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		// -Dactivity is required. Without it Class.forName gets null and throws.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("activity")));
		for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
			String key = e.getKey().toString();
			// "extra." is 6 characters, so -Dextra.title=X puts "title" = "X". Values are always
			// strings, so a screen that reads the extra with getIntExtra gets its default.
			if (key.startsWith("extra.")) intent.putExtra(key.substring(6), e.getValue().toString());
		}
		Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
		// -Dseconds defaults to 3, giving a 3000 ms window.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 3);
		while (System.currentTimeMillis() < end) {
			// Each step sleeps 100 ms of real time for worker threads, then moves the looper clock
			// 100 ms so posted and delayed main-thread work runs.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// One started intent is taken per step. Only intents with an explicit component are
			// followed, and the previous activity is left as it is.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				System.out.println("started " + next.getComponent().getClassName());
				activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
			}
		}
		View root = activity.getWindow().getDecorView();
		// Math.max(1, …) keeps the bitmap size valid when the window was never laid out and
		// measures 0.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if target
		// does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen of " + activity.getClass().getName() + ":");
		print(root);
		server.stop();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	private static void print(View v) {
		// Views that are INVISIBLE or GONE are skipped together with all their children.
		if (v.getVisibility() != View.VISIBLE) return;
		// Web and video views print the URL or URI their shadow recorded. Text views print only
		// non-empty text. Groups then recurse in child order.
		if (v instanceof WebView) System.out.println("[web] " + shadowOf((WebView) v).getLastLoadedUrl());
		else if (v instanceof VideoView) System.out.println("[video] " + shadowOf((VideoView) v).getVideoURIString());
		else if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
		}
	}
}
