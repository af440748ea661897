/*
 * Checks the thumbnail grid screen. start() launches it with a title and a list of three image
 * URLs, and the test asserts on how each exit sets the result code.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class ThumbViewActivityTest {
	private ThumbViewActivity start() {
		// The three URLs are the grid's data. They are passed under the activity's class name as
		// the extra key.
		ArrayList<String> urls = new ArrayList<String>(Arrays.asList("http://www.pictures.example/phone/p1.png",
				"http://www.pictures.example/phone/p2.png", "http://www.pictures.example/phone/p3.png"));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ThumbViewActivity.class).putExtra("title", "老街")
				.putStringArrayListExtra(ThumbViewActivity.class.getName(), urls);
		return Robolectric.buildActivity(ThumbViewActivity.class, i).setup().get();
	}

	@Test
	public void tapReturnsIndexAndBackReturnsNone() {
		ThumbViewActivity a = start();
		GridView grid = a.findViewById(R.id.thumb_gird);
		assertEquals(3, grid.getAdapter().getCount());
		// Tapping a cell finishes the screen with the cell's zero-based position as the result
		// code, so the third cell gives 2.
		grid.performItemClick(null, 2, 2);
		assertTrue(a.isFinishing());
		assertEquals(2, shadowOf(a).getResultCode());

		ThumbViewActivity b = start();
		b.findViewById(R.id.entry_back).performClick();
		assertTrue(b.isFinishing());
		// -1 is the platform value of Activity.RESULT_OK. The back button finishes with it, while
		// a tap always gives a position of 0 or more.
		assertEquals(-1, shadowOf(b).getResultCode());
	}
}
