/*
 * Checks when BaseScrollListener calls load: only when scrolling becomes idle while the last row
 * is visible, and then on a thread other than the main one.
 */
package cn.com.mm.listener;

import static org.junit.Assert.*;

import android.os.Looper;
import android.widget.AbsListView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScrollListenerTest {
	@Test
	public void loadsOffTheMainThreadOnlyWhenIdleAtTheEnd() throws Exception {
		final CountDownLatch loaded = new CountDownLatch(1);
		final boolean[] onMain = { true };
		BaseScrollListener l = new BaseScrollListener() {
			@Override
			public void load() {
				onMain[0] = Looper.myLooper() == Looper.getMainLooper();
				loaded.countDown();
			}
		};
		// Rows 0 to 4 of 10 are visible, so the end is not reached and becoming idle loads
		// nothing.
		l.onScroll(null, 0, 5, 10);
		l.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Waits 200 ms of real time to show that no load started.
		assertFalse(loaded.await(200, TimeUnit.MILLISECONDS));
		// First 5 plus 5 visible equals 10 in total, so the end is reached, but a fling is not
		// idle.
		l.onScroll(null, 5, 5, 10);
		l.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		assertFalse(loaded.await(200, TimeUnit.MILLISECONDS));
		l.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(loaded.await(5, TimeUnit.SECONDS));
		// A thread without a looper, or with another one, makes onMain false.
		assertFalse(onMain[0]);
	}
}
