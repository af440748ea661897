/*
 * Tests the account screens against the server: e-mail login with two-way favourite sync, field
 * checks and server refusal, a missing nickname, registration, Weibo login, logout, login after
 * logout, and password reset. AccountStore holds the logged-in state that the tests read back, and
 * FavoriteStore is the local favourites table shared with the reader. Both favourites and account
 * data are touched under AppEnv.lock.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.ui.daily.update.FavoriteSync;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest extends TestSupport {
	/**
	 * Prefix for the API; the action name is appended.
	 */
	static final String API = "http://www.newsapp.example/api_app_ios_300.php?action=";

	static LoginAct login(String email, String password) {
		// Validation runs inside the click, so its toasts can be read as soon as login returns.
		// Server replies come later.
		LoginAct act = start(LoginAct.class, new Intent().putExtra("come_in_type", 0));
		((EditText) act.findViewById(R.id.email_edit)).setText(email);
		((EditText) act.findViewById(R.id.pwd_edit)).setText(password);
		act.findViewById(R.id.login_button).performClick();
		return act;
	}

	static boolean favourite(String url) {
		// Opens the store under AppEnv.lock and closes it before leaving, so each check sees
		// committed data.
		synchronized (AppEnv.lock) {
			FavoriteStore db = new FavoriteStore(true);
			boolean found = db.contains(url);
			db.close();
			return found;
		}
	}

	@Test
	public void emailLoginKeepsAccountShowsPanelAndSyncsFavourites() throws Exception {
		Article local = new Article();
		local.setUrl("http://www.newsapp.example/daily/article/1001.html");
		local.setTitle("本地收藏");
		// A local favourite is saved before logging in, so the sync has something to upload.
		synchronized (AppEnv.lock) {
			FavoriteStore db = new FavoriteStore(false);
			db.add(local);
			db.close();
		}
		LoginAct act = login("reader@daily.example", "abc123");
		// The progress bar shows straight after the click, before the server answers.
		assertEquals(View.VISIBLE, act.progressBar.getVisibility());
		waitFor(() -> act.userInfoPanel.getVisibility() == View.VISIBLE);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("读者甲", AccountStore.getNickname());
		assertTrue(((TextView) act.findViewById(R.id.userinfo_nickname_text)).getText().toString().startsWith("读者甲"));
		// favourites sync both ways: the server's one comes here, the local one goes there
		waitFor(() -> favourite("http://www.newsapp.example/daily/article/1002.html"));
		waitFor(() -> HttpUtil.get(API + "favorite_list&login_cookie=" + AccountStore.getLoginCookie()).contains("1001.html"));
		// on the next start, a favourite removed here goes from the server too
		synchronized (AppEnv.lock) {
			FavoriteStore db = new FavoriteStore(false);
			db.remove("http://www.newsapp.example/daily/article/1002.html");
			db.close();
		}
		new FavoriteSync(act, new AlbumFetcher(), act.handler).start();
		waitFor(() -> !HttpUtil.get(API + "favorite_list&login_cookie=" + AccountStore.getLoginCookie()).contains("1002.html"));
	}

	@Test
	public void loginChecksFieldsAndShowsServerRefusal() throws Exception {
		// Checked in this order: empty e-mail, e-mail format, password under 6 characters. After
		// each refusal loginAllowed is still true, so the user can retry.
		assertEquals("邮件不能为空", toastOf(login("", "abc123")));
		assertEquals("邮件格式出错,请重新输入", toastOf(login("reader", "abc123")));
		assertEquals("密码不能低于6位,请重新输入", toastOf(login("reader@daily.example", "abc")));
		// A refused password toasts, hides progress, allows login again and saves no nickname.
		LoginAct act = login("reader@daily.example", "wrong99");
		waitFor(() -> "邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, act.progressBar.getVisibility());
		assertTrue(act.loginAllowed);
		assertEquals("", AccountStore.getNickname());
	}

	private static String toastOf(LoginAct act) {
		assertTrue(act.loginAllowed);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void blankNicknameAsksForOneAndNickNameActSetsIt() throws Exception {
		// An account without a nickname is sent to NickNameAct with its cookie. A 1-character
		// nickname is refused, and a 2-character one is stored with the account name.
		LoginAct act = login("nonick@daily.example", "abc123");
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(NickNameAct.class.getName(), next.getComponent().getClassName());
		assertFalse(next.getStringExtra("login_cookie").isEmpty());
		NickNameAct nick = start(NickNameAct.class, next);
		((EditText) nick.findViewById(R.id.reg_username_edit)).setText("新");
		nick.findViewById(R.id.reg_submit).performClick();
		assertEquals("昵称不能低于2位,请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) nick.findViewById(R.id.reg_username_edit)).setText("新昵称");
		nick.findViewById(R.id.reg_submit).performClick();
		waitFor(nick::isFinishing);
		assertEquals("新昵称", AccountStore.getNickname());
		assertEquals("nonick@daily.example", AccountStore.getAccountName());
	}

	@Test
	public void registerThenRegLoginActAndNickname() throws Exception {
		LoginAct act = start(LoginAct.class, new Intent().putExtra("come_in_type", 0));
		((EditText) act.findViewById(R.id.email_edit)).setText("new@daily.example");
		((EditText) act.findViewById(R.id.pwd_edit)).setText("secret1");
		// Register sends to RegLoginAct. Its login leads to NickNameAct, which stores the nickname
		// and e-mail. Registering the same e-mail again is refused.
		act.findViewById(R.id.reg_button).performClick();
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(RegLoginAct.class.getName(), next.getComponent().getClassName());
		RegLoginAct reg = start(RegLoginAct.class, next);
		reg.findViewById(R.id.login_button).performClick();
		waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		NickNameAct nick = start(NickNameAct.class, shadowOf(reg).getNextStartedActivity());
		((EditText) nick.findViewById(R.id.reg_username_edit)).setText("新用户");
		nick.findViewById(R.id.reg_submit).performClick();
		waitFor(nick::isFinishing);
		assertEquals("新用户", AccountStore.getNickname());
		assertEquals("new@daily.example", AccountStore.getEmail());
		// the same e-mail cannot register twice
		act.findViewById(R.id.reg_button).performClick();
		waitFor(() -> "该邮箱已注册".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void sinaLoginAsksNicknameAndLogoutDropsCookie() throws Exception {
		LoginAct act = start(LoginAct.class, new Intent().putExtra("come_in_type", 0));
		// The Weibo login also asks for a nickname and sets shouldClearCredentials.
		act.findViewById(R.id.sina_login).performClick();
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		assertEquals(NickNameAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AccountStore.shouldClearCredentials());

		LoginAct reader = login("reader@daily.example", "abc123");
		waitFor(() -> reader.userInfoPanel.getVisibility() == View.VISIBLE);
		String cookie = AccountStore.getLoginCookie();
		// Logout shows the login panel and clears the nickname. The old cookie is then posted
		// until the server's reply contains the quoted "99".
		reader.findViewById(R.id.userinfo_logout_button).performClick();
		assertEquals(View.VISIBLE, reader.loginPanel.getVisibility());
		assertEquals("", AccountStore.getNickname());
		Map<String, String> form = new HashMap<String, String>();
		form.put("linkid", "1001");
		form.put("content", "x");
		form.put("login_cookie", cookie);
		waitFor(() -> HttpUtil.post(API + "add_comment", form).contains("\"99\""));
	}

	@Test
	public void loginWorksAgainAfterLogout() throws Exception {
		LoginAct act = login("reader@daily.example", "abc123");
		waitFor(() -> act.userInfoPanel.getVisibility() == View.VISIBLE);
		act.findViewById(R.id.userinfo_logout_button).performClick();
		// loginAllowed is true again after logout. The fields still hold the entered address and
		// password, so pressing login once more succeeds.
		waitFor(() -> act.loginAllowed);
		act.findViewById(R.id.login_button).performClick();
		waitFor(() -> act.userInfoPanel.getVisibility() == View.VISIBLE);
	}

	@Test
	public void sinaNicknameSavesTheWeiboAccount() throws Exception {
		// With come_in_type 2, the stored account name becomes the Weibo uid and
		// shouldClearCredentials is set.
		LoginAct act = start(LoginAct.class, new Intent().putExtra("come_in_type", 2));
		act.findViewById(R.id.sina_login).performClick();
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		NickNameAct nick = start(NickNameAct.class, shadowOf(act).getNextStartedActivity());
		((EditText) nick.findViewById(R.id.reg_username_edit)).setText("微博读者");
		nick.findViewById(R.id.reg_submit).performClick();
		waitFor(nick::isFinishing);
		assertEquals(act.sinaAuth.getUid(), AccountStore.getAccountName());
		assertTrue(AccountStore.shouldClearCredentials());
	}

	@Test
	public void forgotPasswordSendsResetOrSaysUnknown() throws Exception {
		// The e-mail extra has surrounding spaces, yet the reset is sent and the screen closes. An
		// unknown address toasts, hides progress and keeps the screen open.
		ForgetPWDAct act = start(ForgetPWDAct.class, new Intent().putExtra("email", " reader@daily.example "));
		act.findViewById(R.id.submit).performClick();
		waitFor(act::isFinishing);
		assertEquals("重置密码邮件已发送", ShadowToast.getTextOfLatestToast());
		ForgetPWDAct unknown = start(ForgetPWDAct.class, new Intent().putExtra("email", "who@daily.example"));
		unknown.findViewById(R.id.submit).performClick();
		waitFor(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, unknown.progressView.getVisibility());
		assertFalse(unknown.isFinishing());
		// started without the email extra: the empty address is sent
		ForgetPWDAct none = start(ForgetPWDAct.class, new Intent().putExtra("BACK_TEXT", "返回"));
		none.findViewById(R.id.submit).performClick();
		waitFor(() -> none.progressView.getVisibility() == View.GONE);
	}
}
