/*
 * Checks the settings screen. The first test checks that the about and support entries start
 * InfoActivity with the expected url and title extras, and that the finish button closes the
 * screen. The second test fills both caches, an AlbumCacheTask entry and a file in the cache
 * directory. It then confirms that the clean dialog clears them only when the positive button is
 * chosen.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Test
	public void opensAboutAndSupportAndGoesBack() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertNotNull(((TextView) a.findViewById(R.id.setting_version)).getText());
		a.findViewById(R.id.about).performClick();
		Intent about = shadowOf(a).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), about.getComponent().getClassName());
		assertEquals(a.getString(R.string.about_url), about.getStringExtra("url"));
		assertEquals(a.getString(R.string.about_bundpic), about.getStringExtra("info_title_text"));
		a.findViewById(R.id.support).performClick();
		assertEquals(a.getString(R.string.support_url), shadowOf(a).getNextStartedActivity().getStringExtra("url"));
		a.findViewById(R.id.setting_finish).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void clearsCachesOnlyAfterOk() throws Exception {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The entry is written and the task closed before the activity acts, so the clean has
		// persisted data to remove.
		AlbumCacheTask cache = new AlbumCacheTask(false);
		cache.put("http://x.example/a", "body");
		cache.close();
		File cached = new File(a.getCacheDir(), "img.png");
		assertTrue(cached.createNewFile());

		a.findViewById(R.id.cache_clean).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancelling must leave the file in place. Idling the main looper runs any work the click
		// posted before the check.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cached.exists());

		a.findViewById(R.id.cache_clean).performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cached.exists());
		// A fresh AlbumCacheTask is opened after the clean, so a null here shows the stored entry
		// itself was removed.
		cache = new AlbumCacheTask(true);
		assertNull(cache.get("http://x.example/a"));
		cache.close();
	}
}
