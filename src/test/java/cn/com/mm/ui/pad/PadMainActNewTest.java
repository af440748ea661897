/*
 * Tests the newer tablet home screen, PadMainAct_new, against the magazine server, with every test
 * going through start. start waits until both the cover adapter and the update dialog have
 * appeared, since both come from background loading. The tests page through three issue covers,
 * work the settings dialog (about, support and cache clearing), and follow the update offer
 * through download and install. They also check the back-key exit dialog, which can add a
 * home-screen shortcut. UpdateChecker.isNewer gets a separate check of how it orders versions.
 */
package cn.com.mm.ui.pad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.com.mm.TestSupport;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PadMainActNewTest extends TestSupport {
	private PadMainAct_new start() throws Exception {
		PadMainAct_new a = Robolectric.buildActivity(PadMainAct_new.class).setup().get();
		// Reading the adapter or the alert before this wait could find null, since both arrive
		// from background work.
		waitFor(() -> a.adapter != null && ShadowAlertDialog.getLatestAlertDialog() != null);
		return a;
	}

	@Test
	public void pagesThroughCoversAndOpensOne() throws Exception {
		PadMainAct_new a = start();
		assertEquals(3, a.adapter.getCount());
		assertEquals("城市画报", a.titleText.getText().toString());
		assertEquals("第一期", a.subtitleText.getText().toString());
		// This label is shown on the first cover; on the second cover it is hidden.
		assertEquals("点击阅读", a.downloadText.getText().toString());
		a.viewPager.setCurrentItem(1);
		shadowOf(a.getMainLooper()).idle();
		assertEquals("第二期", a.subtitleText.getText().toString());
		assertEquals(View.GONE, a.downloadText.getVisibility());

		// Covers are found by their image address tag; a click starts PadSubMainAct_new for a
		// result with request code 136 and the cover's index.
		a.viewPager.findViewWithTag("http://pad.magazine.example/img/cover2.png").performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult sub = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(PadSubMainAct_new.class.getName(), sub.intent.getComponent().getClassName());
		assertEquals(136, sub.requestCode);
		assertEquals(1, sub.intent.getIntExtra("msg_index", -1));
	}

	@Test
	public void settingsDialog() throws Exception {
		PadMainAct_new a = start();
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		a.findViewById(R.id.p_main_setting).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("1.0", ((TextView) d.findViewById(R.id.p_setting_version)).getText().toString());
		MyViewFlipper flipper = d.findViewById(R.id.p_setting_flipper);
		WebView web = d.findViewById(R.id.p_info_content);
		// About and support both load into one WebView shown as the flipper's second child; back
		// returns to child 0.
		d.findViewById(R.id.p_about).performClick();
		assertEquals("http://www.magazine.example/about.html", shadowOf(web).getLastLoadedUrl());
		assertEquals(1, flipper.getDisplayedChild());
		d.findViewById(R.id.p_info_back).performClick();
		assertEquals(0, flipper.getDisplayedChild());

		d.findViewById(R.id.p_support).performClick();
		assertEquals("http://www.magazine.example/support.html", shadowOf(web).getLastLoadedUrl());
		// The support page stays hidden until onPageFinished makes it visible.
		assertEquals(View.GONE, web.getVisibility());
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.magazine.example/support.html");
		assertEquals(View.VISIBLE, web.getVisibility());
		// tel links are handled by starting a dial intent.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:01012345678"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());

		// The cache is opened, read and closed before the clean, so the main-page entry is known
		// to exist before it is expected gone; the false and true arguments are passed as they
		// stand.
		AlbumCacheTask cache = new AlbumCacheTask(false);
		assertNotNull(cache.get(a.getString(R.string.p_main_url)));
		cache.close();
		d.findViewById(R.id.p_cache_clean).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Idling runs any work posted by the confirm click before the cache is opened again.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(a.getMainLooper()).idle();
		cache = new AlbumCacheTask(true);
		assertNull(cache.get(a.getString(R.string.p_main_url)));
		cache.close();

		d.findViewById(R.id.p_setting_finish).performClick();
		assertFalse(d.isShowing());
	}

	@Test
	public void offersUpdateAndExitsWithShortcut() throws Exception {
		PadMainAct_new a = start();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The version line is the update_text string formatted with the offered version, 2.0.
		assertEquals(a.getString(R.string.update_text, "2.0"), ((TextView) alert.findViewById(R.id.update_version)).getText().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertNotNull(a.progressDialog);
		// The file name is the address's last segment without its extension, and the install path
		// ends in mm_pad.apk.
		assertEquals("mm_pad", a.fileName);
		waitFor(() -> !a.progressDialog.isShowing());
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("mm_pad.apk"));
		// An update file with no extension, on a dotted host.
		java.util.Map<String, String> p = java.util.Collections.singletonMap("update_url", "http://pad.magazine.example/dl/latest");
		// Builds the confirm chain by hand for an address whose last segment, latest, has no
		// extension while the host has dots; the name must come from the path, not from the host.
		new UpdateConfirmListener(new UpdateAlertRunnable(new UpdateChecker(a), p), p).onClick(null, 0);
		assertEquals("latest", a.fileName);
		waitFor(() -> !a.progressDialog.isShowing());
		assertTrue(shadowOf(a).getNextStartedActivity().getData().getPath().contains("latest"));

		// The back key is consumed and opens the exit dialog instead of finishing at once.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog exit = ShadowDialog.getLatestDialog();
		((CheckBox) exit.findViewById(R.id.shortcut_checkbox)).setChecked(true);
		// With the box checked, exit finishes the activity, broadcasts the launcher's
		// INSTALL_SHORTCUT action and records shortcut_flag in the shortcut preferences.
		exit.findViewById(R.id.exit_button).performClick();
		assertTrue(a.isFinishing());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())));
		assertTrue(a.getSharedPreferences("shortcut", 0).getBoolean("shortcut_flag", false));
	}

	@Test
	public void newerVersionsOnly() {
		assertTrue(UpdateChecker.isNewer("2.0", "1.0"));
		// Parts compare as numbers, and extra trailing parts rank higher, so 1.0.1 beats 1.0;
		// equal versions are not newer.
		assertTrue(UpdateChecker.isNewer("1.10", "1.9"));
		assertTrue(UpdateChecker.isNewer("1.0.1", "1.0"));
		assertFalse(UpdateChecker.isNewer("1.0", "1.0"));
		assertFalse(UpdateChecker.isNewer("1.0", "1.2"));
	}
}
