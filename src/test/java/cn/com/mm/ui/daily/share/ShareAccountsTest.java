/*
 * Tests the share-account sign-in screens and the Evernote share path against stub servers.
 * InstapaperLoginAct submits the typed credentials. It either keeps them in sharesp and finishes
 * with RESULT_OK, or shows a failure toast and keeps nothing. QQAuthorizationAct signs in on
 * confirm. EvernoteShareController runs OAuth, records the user name, and then creates a note
 * whose content is escaped HTML.
 */
package cn.com.mm.ui.daily.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.evernote.client.oauth.android.EvernoteOAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.uitz.R;
import stub.server.EvernoteRoutes;

@RunWith(RobolectricTestRunner.class)
public class ShareAccountsTest extends TestSupport {
	/**
	 * Fills both fields and submits them. The login completes asynchronously, so callers wait for
	 * finishing or for a toast.
	 */
	private InstapaperLoginAct instapaperLogin(String user, String password) {
		InstapaperLoginAct act = Robolectric.setupActivity(InstapaperLoginAct.class);
		((EditText) act.findViewById(R.id.instapaper_username_edit)).setText(user);
		((EditText) act.findViewById(R.id.instapaper_password_edit)).setText(password);
		act.findViewById(R.id.instapaper_submit).performClick();
		return act;
	}

	@Test
	public void instapaperLoginKeepsTheAccountAndCloses() throws Exception {
		InstapaperLoginAct act = instapaperLogin("reader@example.com", "secret");
		waitFor(act::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		SharedPreferences prefs = act.getSharedPreferences("sharesp", 0);
		assertEquals("reader@example.com", prefs.getString("instapaper_username", ""));
	}

	@Test
	public void instapaperRefusalStaysOpenAndKeepsNothing() throws Exception {
		// The stub refuses this password, so the screen stays open and keeps no username. Closing
		// the screen then gives RESULT_CANCELED.
		InstapaperLoginAct act = instapaperLogin("reader@example.com", "wrong");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录失败,请检查用户名和密码", ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
		assertEquals("", act.getSharedPreferences("sharesp", 0).getString("instapaper_username", ""));
		act.findViewById(R.id.instapaper_close).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
		assertTrue(act.isFinishing());
	}

	@Test
	public void tencentWeiboConfirmSignsIn() {
		QQAuthorizationAct act = Robolectric.setupActivity(QQAuthorizationAct.class);
		act.findViewById(R.id.auth_confirm_ok).performClick();
		assertTrue(act.isFinishing());
		// The activity finishes at once, but qq_username is written later, so the test waits for
		// it instead of asserting it straight away.
		waitFor(() -> act.getSharedPreferences("sharesp", 0).getString("qq_username", "").startsWith("QQ用户"));
	}

	@Test
	public void evernoteSignInThenShareCreatesTheNote() throws Exception {
		Activity act = Robolectric.setupActivity(Activity.class);
		EvernoteShareController controller = new EvernoteShareController(act);
		controller.startAuth(1);
		assertEquals(EvernoteOAuthActivity.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// The auth result is handed to the controller directly, which must store the full account
		// name as evernote_username.
		controller.handleAuthResult(10101, Activity.RESULT_OK);
		assertEquals("reader@www.evernote.com", act.getSharedPreferences("sharesp", 0).getString("evernote_username", ""));
		int before = EvernoteRoutes.notes().size();
		// A one-element array lets the anonymous callback set a flag that the waiting lambda can
		// read.
		final boolean[] ok = new boolean[1];
		controller.share("好文 <推荐> & 分享", null, new EvernoteShareController.ShareCallback() {
			public void onShareSucceeded() {
				ok[0] = true;
			}

			public void onShareFailed() {
			}
		});
		waitFor(() -> ok[0]);
		assertEquals(before + 1, EvernoteRoutes.notes().size());
		// The note added by this share is the one at index before. Its content must hold the title
		// as a paragraph, with <, > and & escaped.
		assertTrue(EvernoteRoutes.notes().get(before).getContent().contains("<p>好文 &lt;推荐&gt; &amp; 分享</p>"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
