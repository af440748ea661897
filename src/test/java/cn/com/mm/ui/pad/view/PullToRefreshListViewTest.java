/*
 * Exercises the pull gesture of PullToRefreshListView with touch streams built by pull, after a
 * real measure and layout so the view has a size. A refresh fires only when the list sits at its
 * top, the drag is long enough and no refresh is already running. onRefreshComplete returns the
 * state to DONE and allows the next refresh.
 */
package cn.com.mm.ui.pad.view;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	/**
	 * Counts onRefresh calls; it is a field because the anonymous listener cannot change a local
	 * variable.
	 */
	private int refreshes;

	@Test
	public void refreshesOnlyWhenPulledPastTheHeader() {
		PullToRefreshListView list = new PullToRefreshListView(RuntimeEnvironment.getApplication());
		list.bindAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.setOnRefreshListener(new PullToRefreshListView.OnPullToRefreshListener() {
			public void onRefresh() {
				refreshes++;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// The count is the two adapter items plus one extra row the list adds.
		assertEquals(3, list.getCount());

		// A 20px drag is too short, so nothing fires and the state stays DONE.
		pull(list, 20);
		assertEquals(0, refreshes);
		assertEquals(PullToRefreshListView.DONE, list.state);

		// A nonzero scroll offset means the list is not at its top, so even a 400px pull is
		// ignored.
		list.scrollOffset = 30;
		pull(list, 400);
		assertEquals(0, refreshes);
		list.scrollOffset = 0;

		pull(list, 400);
		assertEquals(1, refreshes);
		assertEquals(PullToRefreshListView.REFRESHING, list.state);
		// A second pull while REFRESHING does not call the listener again.
		pull(list, 400);
		assertEquals(1, refreshes);

		list.onRefreshComplete();
		assertEquals(PullToRefreshListView.DONE, list.state);
		pull(list, 400);
		assertEquals(2, refreshes);
	}

	/**
	 * Sends a down, two moves at half and full distance, and an up, all at a fixed x, so the view
	 * sees a steady drag of dy pixels.
	 */
	private static void pull(PullToRefreshListView list, float dy) {
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 10 + dy / 2, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 10 + dy, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
	}
}
