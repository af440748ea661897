/*
 * Exercises the share dialog and the share screen under Robolectric, starting from a bare Activity
 * that shows the dialog for one article with id "9001". Each click is followed straight away by a
 * read of the shadow's next started activity or of the latest toast, so the order of clicks and
 * reads matters. The Sina and Douban rows start activities that carry the article data. The Weixin
 * row needs the com.tencent.mm package installed and records its request in WXAPIFactory.sent.
 * ShareActivity tests drive the login-then-send path through saved preferences and the test
 * server's WeiboRoutes.
 */
package cn.com.mm.ui.daily.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.uitz.R;
import stub.server.WeiboRoutes;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest extends TestSupport {
	private Activity act;
	private ShareDialog dialog;

	/**
	 * Runs before every test, so each test begins with the dialog already showing; the null and 0
	 * arguments are passed as they stand.
	 */
	@Before
	public void start() throws Exception {
		act = Robolectric.setupActivity(Activity.class);
		dialog = new ShareDialog(act);
		dialog.showShareDialog("好文", "http://www.newsapp.example/article/9001.html", null, 0, "9001");
	}

	/**
	 * Clicks a view inside the dialog and pops the next intent recorded by the activity's shadow;
	 * the result is null when the click started nothing, so callers that read its component would
	 * throw on such a click.
	 */
	private Intent click(int id) {
		dialog.findViewById(id).performClick();
		return shadowOf(act).getNextStartedActivity();
	}

	@Test
	public void rowsOpenTheServiceAndCancelCloses() {
		Intent sina = click(R.id.daily_share_sina_rl);
		assertEquals(ShareActivity.class.getName(), sina.getComponent().getClassName());
		// The Sina row passes type 0 and the article id under the extra key lindid.
		assertEquals(0, sina.getIntExtra("type", -1));
		assertEquals("9001", sina.getStringExtra("lindid"));
		// A share row dismisses the dialog, so it is shown again before each further click.
		assertFalse(dialog.isShowing());
		dialog.show();
		Intent douban = click(R.id.daily_share_douban_rl);
		assertEquals(InnerWebViewActivity.class.getName(), douban.getComponent().getClassName());
		// The Douban address carries the title URL-encoded as UTF-8 ahead of the article address;
		// only that prefix is checked.
		assertTrue(douban.getStringExtra("url").startsWith("http://www.douban.com/recommend/?title=%E5%A5%BD%E6%96%87&url=http"));
		dialog.show();
		click(R.id.daily_share_cancel);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void weixinNeedsTheAppThenSendsToTheMoments() {
		click(R.id.daily_share_weixin_rl);
		// Without the package installed the click only toasts; installPackage then makes the
		// package manager report com.tencent.mm as present.
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(act.getPackageManager()).installPackage(wx);
		// Requests are read by index from the list's size before the click, so requests left by
		// earlier tests do not disturb the check.
		int before = WXAPIFactory.sent.size();
		click(R.id.daily_share_weixin_rl);
		// Item 1 of the chooser is expected to send to the moments scene, which the request
		// records as scene 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(before);
		assertEquals(1, req.scene);
		assertEquals("http://www.newsapp.example/article/9001.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	/**
	 * Builds a ShareActivity with the extras the dialog would pass; type picks the service, as 0
	 * for Sina, 6 leading to the Instapaper login and 8 to a send chooser.
	 */
	private ShareActivity share(int type) {
		Intent intent = new Intent().putExtra("content", "好文").putExtra("url", "http://www.newsapp.example/article/9001.html")
				.putExtra("lindid", "9001").putExtra("fromtype", 0).putExtra("type", type);
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	@Test
	public void shareScreenLogsInFirstThenSends() throws Exception {
		ShareActivity insta = share(6);
		insta.findViewById(R.id.share_edit_send).performClick();
		// With no saved credentials the send button opens the login screen instead of sending.
		assertEquals(InstapaperLoginAct.class.getName(), shadowOf(insta).getNextStartedActivity().getComponent().getClassName());
		// commit writes synchronously, so the second click already sees the stored credentials.
		insta.prefs.edit().putString("instapaper_username", "reader@example.com").putString("instapaper_password", "secret").commit();
		insta.findViewById(R.id.share_edit_send).performClick();
		// The send does not finish within the click, so the test waits for the activity to finish
		// before reading the toast.
		waitFor(insta::isFinishing);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		ShareActivity mail = share(8);
		// Type 8 finishes during setup and leaves a chooser whose EXTRA_INTENT is an ACTION_SEND
		// intent.
		assertTrue(mail.isFinishing());
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void weiboShareIsRefusedWithAnUnknownTokenAndPostsAfterSignIn() throws Exception {
		ShareActivity sina = share(0);
		// A token the test server does not accept makes the first post fail with a toast.
		sina.prefs.edit().putString("sina_v2_username", "x").putString("sina_v2_token", "unknown").commit();
		sina.findViewById(R.id.share_edit_send).performClick();
		waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
		// Confirming on the authorization screen replaces the stored token, which the next wait
		// detects.
		Robolectric.setupActivity(SINAAuthorizationAct.class).findViewById(R.id.auth_confirm_ok).performClick();
		waitFor(() -> !"unknown".equals(sina.prefs.getString("sina_v2_token", "")));
		((EditText) sina.findViewById(R.id.share_edit_content)).setText("我的话");
		sina.findViewById(R.id.share_edit_send).performClick();
		waitFor(sina::isFinishing);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		List<WeiboRoutes.Post> posts = WeiboRoutes.posts();
		// The last post the server recorded carries the text typed into the edit field, not the
		// article title.
		assertEquals("我的话", posts.get(posts.size() - 1).text);
	}
}
