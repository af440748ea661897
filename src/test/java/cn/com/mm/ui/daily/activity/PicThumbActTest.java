/*
 * Drives PicThumbAct under Robolectric with a list of three thumbnail URLs and checks the activity
 * result it returns. A tapped thumbnail returns its position as the result code, the back key
 * returns -1, and both paths finish the activity.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.mm.TestSupport;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class PicThumbActTest extends TestSupport {
	/**
	 * Builds a fresh activity through its full setup. The URL list is passed with the activity's
	 * class name as the extra key, so the grid adapter should report three items.
	 */
	private PicThumbAct open() {
		Intent intent = new Intent().putExtra("title", "城市夜色").putStringArrayListExtra(PicThumbAct.class.getName(),
				new ArrayList<>(Arrays.asList("http://www.photos.example/thumb/p1.png", "http://www.photos.example/thumb/p2.png",
						"http://www.photos.example/thumb/p3.png")));
		return Robolectric.buildActivity(PicThumbAct.class, intent).setup().get();
	}

	@Test
	public void thumbnailReturnsItsIndexAndBackReturnsMinusOne() throws Exception {
		PicThumbAct act = open();
		GridView grid = act.findViewById(R.id.thumb_gird);
		assertEquals(3, grid.getAdapter().getCount());
		// Thumbnails load asynchronously. The loop polls up to 200 times at 50 ms, about ten
		// seconds in all, and idles the main looper each round so that posted image results reach
		// the view before the third cell's drawable is checked.
		for (int i = 0; i < 200 && ((ImageView) grid.getChildAt(2)).getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(((ImageView) grid.getChildAt(2)).getDrawable());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(1, shadowOf(act).getResultCode());
		assertTrue(act.isFinishing());

		PicThumbAct back = open();
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(-1, shadowOf(back).getResultCode());
		assertTrue(back.isFinishing());
	}
}
