/*
 * Checks the share chooser WeiboAct_note: which sign-in screen each button opens and with what
 * extras, the mail share with and without an image, text shared in from other apps, and the
 * no-network path. DeviceInfo.version is static and changed by a test, so it is saved on
 * construction and restored after each test.
 */
package cn.com.mm.weibo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.config.DeviceInfo;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WeiboAct_noteTest {
	/**
	 * Shared with WeiboAuthorizationActTest as the image url passed through the sign-in flow.
	 */
	static final String IMAGE = "http://www.magazine.example/weibo/share.png";
	/**
	 * JUnit creates a new instance per test, so this captures the version before any test changes
	 * it.
	 */
	final String release = DeviceInfo.version;

	@After
	public void restore() {
		DeviceInfo.version = release;
	}

	private WeiboAct_note start(Intent intent) {
		return Robolectric.buildActivity(WeiboAct_note.class, intent).setup().get();
	}

	private WeiboAct_note start() {
		return start(new Intent(RuntimeEnvironment.getApplication(), WeiboAct_note.class)
				.putExtra("content", "好文分享").putExtra("imageUrl", IMAGE));
	}

	@Test
	public void eachServiceOpensItsSignInByVersion() {
		WeiboAct_note a = start();
		a.findViewById(R.id.p_print_weibo_sina).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SINAAuthorizationAct_note.class.getName(), next.getComponent().getClassName());
		assertEquals("好文分享", next.getStringExtra("content"));
		assertEquals(IMAGE, next.getStringExtra("imageUrl"));
		assertEquals(1, next.getIntExtra("type", 0));
		assertTrue(a.isFinishing());

		// With version "3.2", the remaining buttons open the plain authorization classes. Note
		// that the 163 button maps to TAuthorizationAct with type 3.
		DeviceInfo.version = "3.2";
		Class<?>[] plain = { QQAuthorizationAct.class, SUHUAuthorizationAct.class, TAuthorizationAct.class };
		int[] buttons = { R.id.p_print_weibo_qq, R.id.p_print_weibo_suhu, R.id.p_print_weibo_163 };
		int[] types = { 2, 4, 3 };
		for (int i = 0; i < 3; i++) {
			a = start();
			a.findViewById(buttons[i]).performClick();
			next = shadowOf(a).getNextStartedActivity();
			assertEquals(plain[i].getName(), next.getComponent().getClassName());
			assertEquals(types[i], next.getIntExtra("type", 0));
		}
	}

	@Test
	public void mailSendsTextWithImageAndCancelCloses() throws Exception {
		// This class does not extend TestSupport, so it starts its own server just long enough to
		// download the image into the local file path.
		ContentServer server = new ContentServer().start();
		new ImageLoader().loadBitmap(IMAGE, null); // the article screen has shown the image
		TestSupport.waitFor(() -> new File(FileUtil.getLocalPath(IMAGE)).isFile());
		// The server is stopped first, so the mail share can only attach the locally saved copy.
		server.stop();
		WeiboAct_note a = start();
		a.findViewById(R.id.p_print_weibo_mail).performClick();
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("好文分享", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri image = mail.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream Uri points at an existing file on disk.
		assertTrue(new File(image.getPath()).isFile());
		assertTrue(a.isFinishing());

		a = start();
		a.findViewById(R.id.p_print_weibo_cancle).performClick();
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void sharedTextFromAnotherApp() {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "来自别处的文字");
		// The manifest must route plain-text ACTION_SEND to WeiboAct_note as the first match.
		assertEquals(WeiboAct_note.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(send, 0).get(0).activityInfo.name);
		WeiboAct_note a = start(send);
		a.findViewById(R.id.p_print_weibo_163).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("来自别处的文字", next.getStringExtra("content"));
		// Text from another app carries no image, so the imageUrl extra stays null.
		assertNull(next.getStringExtra("imageUrl"));

		// The same path works without a MIME type. The mail intent then has no stream attached.
		a = start(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "只有文字"));
		a.findViewById(R.id.p_print_weibo_mail).performClick();
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals("只有文字", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void noNetworkToastsAndOffersSettings() {
		WeiboAct_note a = start();
		TestSupport.networkOff();
		a.findViewById(R.id.p_print_weibo_sina).performClick();
		// Idling the main looper runs the posted toast and dialog before the assertions.
		shadowOf(a.getMainLooper()).idle();
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(a.getMainLooper()).idle();
		// The dialog's positive button opens the system wireless settings.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
	}
}
