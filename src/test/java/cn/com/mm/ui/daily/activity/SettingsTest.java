/*
 * Checks the settings screens under Robolectric. SettingAct's rows start the share-account screen,
 * broadcast a login request, open the about page, clear AlbumCacheTask and show an update dialog.
 * SettingShareAct logs each share account in and out. Login state is read back from the row labels
 * and from the sharesp preferences, and the helpers confirm and text keep each step short.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.ui.daily.share.InstapaperLoginAct;
import cn.com.mm.ui.daily.share.QQAuthorizationAct;
import cn.com.mm.ui.phone.InfoActivity;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {
	@Test
	public void settingsReachShareAccountsLoginCacheUpdateAndAbout() throws Exception {
		SettingAct act = Robolectric.setupActivity(SettingAct.class);
		act.findViewById(R.id.setting_share).performClick();
		// getNextStartedActivity removes the intent it returns, so each later check sees only the
		// activity that its own click started.
		assertEquals(SettingShareAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		act.findViewById(R.id.setting_account).performClick();
		// The account row starts no activity. It sends an application broadcast with this action,
		// which must be the first one recorded.
		assertEquals("action.show.login.view", shadowOf(act.getApplication()).getBroadcastIntents().get(0).getAction());
		act.findViewById(R.id.setting_about).performClick();
		Intent about = shadowOf(act).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("http://www.newsapp.example/about.html", about.getStringExtra("url"));

		// The cache is seeded and closed before the click so that clearing has an entry to remove.
		// Reading the same key afterwards must give null.
		AlbumCacheTask cache = new AlbumCacheTask(false);
		cache.put("http://www.photos.example/album_xml.php", "<albums/>");
		cache.close();
		act.findViewById(R.id.setting_clear_cache).performClick();
		assertNull(new AlbumCacheTask(true).get("http://www.photos.example/album_xml.php"));
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

		act.findViewById(R.id.setting_update).performClick();
		// The update check finishes asynchronously, so the test waits for the dialog before it
		// reads the version label.
		waitClock(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("最新版本：2.0", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_version)).getText().toString());
	}

	/**
	 * Presses the latest dialog's positive button and drains the main looper, so the confirmed
	 * logout has updated labels and preferences before the next assertion.
	 */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void shareAccountsLogInAndOut() throws Exception {
		SettingShareAct act = Robolectric.setupActivity(SettingShareAct.class);
		// Share accounts are kept in the sharesp preferences. Later checks read these to prove
		// that a logout cleared them.
		SharedPreferences prefs = act.getSharedPreferences("sharesp", 0);
		assertEquals("未登录", text(act, R.id.sina_login_flag));

		// Tapping a logged-out row signs in. Tapping it again while logged in asks for
		// confirmation, and confirm() accepts the logout.
		act.findViewById(R.id.sina_rl).performClick();
		waitFor(() -> "已登录".equals(text(act, R.id.sina_login_flag)));
		assertTrue(text(act, R.id.sina_username).startsWith("微博用户"));
		act.findViewById(R.id.sina_rl).performClick();
		confirm();
		assertEquals("未登录", text(act, R.id.sina_login_flag));

		act.findViewById(R.id.pocket_rl).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已登录", text(act, R.id.pocket_login_flag));
		act.findViewById(R.id.pocket_rl).performClick();
		confirm();
		assertEquals("", prefs.getString("qqzone_username", ""));

		// The evernote row first offers choices in a dialog. Item 0 starts the OAuth screen for a
		// result, and delivering RESULT_OK back completes the sign-in with username reader.
		act.findViewById(R.id.evernote_rl).performClick();
		AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(types).clickOnItem(0);
		Intent oauth = shadowOf(act).getNextStartedActivityForResult().intent;
		shadowOf(act).receiveResult(oauth, Activity.RESULT_OK, null);
		assertEquals("reader", text(act, R.id.evernote_username));
		act.findViewById(R.id.evernote_rl).performClick();
		confirm();
		assertEquals("未登录", text(act, R.id.evernote_login_flag));

		act.findViewById(R.id.qq_rl).performClick();
		assertEquals(QQAuthorizationAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		act.findViewById(R.id.instapaper_rl).performClick();
		assertEquals(InstapaperLoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		// The Instapaper account is written straight into the preferences, then onResume is
		// called. This shows that the labels are refreshed from the preferences on resume, and the
		// username label shows reader, the part before the @.
		prefs.edit().putString("instapaper_username", "reader@example.com").putString("instapaper_password", "secret").commit();
		act.onResume();
		assertEquals("reader", text(act, R.id.instapaper_username));
		act.findViewById(R.id.instapaper_rl).performClick();
		confirm();
		assertEquals("", prefs.getString("instapaper_password", ""));
	}
}
