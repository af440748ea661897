package cn.com.mm.ui.phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper run until the condition holds or 10 s pass (background threads are real). */
final class ScreenPoll {
	static void until(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		do {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		} while (!done.getAsBoolean() && System.currentTimeMillis() < end);
	}
}
