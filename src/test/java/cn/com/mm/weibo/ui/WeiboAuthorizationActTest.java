/*
 * Checks the sign-in screens of the WeiboAuthorizationAct subclasses against the stub server.
 * signIn launches a screen with the share extras, fills the account and password, presses OK and
 * waits for the request to settle. The tests then check whether the compose screen opened or the
 * screen stayed with a toast.
 */
package cn.com.mm.weibo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.uitz.R;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WeiboAuthorizationActTest extends TestSupport {
	/**
	 * The type extra is passed through to the next screen, so each caller gives the value for its
	 * service.
	 */
	private WeiboAuthorizationAct signIn(Class<? extends WeiboAuthorizationAct> screen, int type, String account,
			String password) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("content", "好文分享")
				.putExtra("imageUrl", WeiboAct_noteTest.IMAGE).putExtra("type", type);
		WeiboAuthorizationAct a = Robolectric.buildActivity(screen, intent).setup().get();
		((EditText) a.findViewById(R.id.weibo_auth_account)).setText(account);
		((EditText) a.findViewById(R.id.weibo_auth_password)).setText(password);
		a.findViewById(R.id.weibo_auth_ok).performClick();
		// Returns only once authorizeButton is enabled again, so callers assert after the sign-in
		// request has settled.
		waitFor(() -> a.authorizeButton.isEnabled());
		return a;
	}

	@Test
	public void signInOpensTheServiceComposeScreen() throws Exception {
		WeiboAuthorizationAct a = signIn(QQAuthorizationAct_note.class, 2, "reader", "123456");
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(QQWeiboEditAct_note.class.getName(), next.getComponent().getClassName());
		// A successful sign-in hands an access token to the compose screen, together with the
		// original content, image and type.
		assertNotNull(next.getStringExtra("access_token"));
		assertEquals("好文分享", next.getStringExtra("content"));
		assertEquals(WeiboAct_noteTest.IMAGE, next.getStringExtra("imageUrl"));
		assertEquals(2, next.getIntExtra("type", 0));
		assertTrue(a.isFinishing());

		a = signIn(TAuthorizationAct.class, 3, "reader", "123456");
		assertEquals(TWeiboEditAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedOrUnreachableSignInStays() throws Exception {
		WeiboAuthorizationAct a = signIn(SINAAuthorizationAct_note.class, 1, "reader", "wrong");
		// A refused sign-in shows the server's message and neither finishes the screen nor starts
		// another one.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());

		server.stop();
		a = signIn(SUHUAuthorizationAct_note.class, 4, "reader", "123456");
		assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// The server is restarted before cancelling, so the inherited field again holds a running
		// server.
		server = new ContentServer().start();
		a.findViewById(R.id.weibo_auth_cancel).performClick();
		assertTrue(a.isFinishing());
	}
}
