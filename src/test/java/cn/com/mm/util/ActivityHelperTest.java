/*
 * Checks ActivityHelper's connectivity checks before and after TestSupport.networkOff(), and
 * checks that AppUtil's name lookups resolve known resources and return 0 for unknown names.
 */
package cn.com.mm.util;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.mm.TestSupport;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {
	@Test
	public void networkCheckFollowsTheConnection() {
		Context app = RuntimeEnvironment.getApplication();
		ActivityHelper helper = new ActivityHelper(app);
		assertTrue(helper.isNetworkAvailable());
		TestSupport.networkOff();
		// After networkOff both checks report false, so isOnline depends on the same connection
		// state.
		assertFalse(helper.isNetworkAvailable());
		assertFalse(helper.isOnline());
	}

	@Test
	public void resourcesByName() {
		// A known name resolves to the generated R constant. Unknown names return 0 instead of
		// throwing.
		assertEquals(R.string.app_name, AppUtil.getStringId("app_name"));
		assertEquals(0, AppUtil.titleResId("no_such_title"));
		assertEquals(0, AppUtil.getDrawableId("no_such_icon"));
	}
}
