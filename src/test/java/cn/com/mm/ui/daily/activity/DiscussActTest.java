/*
 * Tests the comment list (DiscussAct) and the comment form (DiscussInputAct) against the server.
 * The comment list test checks the page size, loading more, the cache, reloading on restart and
 * the closing swipe. The form test checks empty text, no login, no network, an accepted post and a
 * stale cookie. login() and post() talk to the server directly through HttpUtil and AccountStore,
 * so a test can be logged in or put a comment on the server without going through the UI.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.update.AccountStore;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

@RunWith(RobolectricTestRunner.class)
public class DiscussActTest extends TestSupport {
	/**
	 * The comment list URL for link 1001 is also the cache key checked after paging. Its host
	 * differs from LoginActTest.API.
	 */
	static final String LIST = "http://api.dailyfeed.example/api_app_ios_300.php?action=link_comment&linkid=1001";

	@Test
	public void listShowsFifteenThenMoreIsCachedReloadsAndSwipeCloses() throws Exception {
		DiscussAct act = start(DiscussAct.class, new Intent().putExtra("linkid", "1001"));
		ListView list = (ListView) act.findViewById(R.id.discuss_list);
		// the first row is "写评论", then the newest fifteen of seventeen comments
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 16);
		// Reporting a scroll whose visible range reaches the last row makes the list fetch the
		// next page. The count then goes to 18 rows for 17 comments plus the write row.
		shadowOf(list).getOnScrollListener().onScroll(list, 0, 16, 16);
		waitFor(() -> list.getAdapter().getCount() == 18);
		assertTrue(act.reachedEnd || act.commentAdapter.getItems().size() == 17);
		// The cache is opened under AppEnv.lock and closed before the lock is released, so it
		// never overlaps the app's own access.
		synchronized (AppEnv.lock) {
			AlbumCacheTask cache = new AlbumCacheTask(true);
			assertNotNull(cache.get(LIST));
			cache.close();
		}
		login();
		post("1001", "回来后看到的评论");
		// onRestart reloads from the first page. The comment posted meanwhile must appear at
		// adapter position 1, right under the write row, with the total back to 16.
		act.onRestart();
		waitFor(() -> act.commentList.getAdapter().getCount() == 16
				&& "回来后看到的评论".equals(((Map) act.commentList.getAdapter().getItem(1)).get("content")));
		// A left-to-right drag of 290 px with 20 px of vertical drift closes the screen.
		long t = SystemClock.uptimeMillis();
		act.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		act.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 320, 0));
		assertTrue(act.isFinishing());
	}

	/**
	 * Logs in through the API, then stores the nickname and login cookie from the JSON reply the
	 * way the app does, and returns the cookie. getString throws if the reply lacks either field.
	 */
	static String login() throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("email", "reader@daily.example");
		form.put("password", "abc123");
		JSONObject json = new JSONObject(HttpUtil.post(LoginActTest.API + "login", form));
		AccountStore.saveAccount("reader@daily.example", "abc123", json.getString("nickname"), json.getString("login_cookie"), false);
		return json.getString("login_cookie");
	}

	/**
	 * Posts with whatever cookie AccountStore holds at the time and returns the server's raw reply
	 * text.
	 */
	static String post(String linkid, String content) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("linkid", linkid);
		form.put("content", content);
		form.put("login_cookie", AccountStore.getLoginCookie());
		return HttpUtil.post(LoginActTest.API + "add_comment", form);
	}

	/**
	 * Always comments on link 1002. The submit click runs at once, so checks that come before any
	 * request can be asserted as soon as write returns.
	 */
	static DiscussInputAct write(String text) {
		DiscussInputAct act = start(DiscussInputAct.class, new Intent().putExtra("linkid", "1002"));
		((EditText) act.findViewById(R.id.content)).setText(text);
		act.findViewById(R.id.submit).performClick();
		return act;
	}

	@Test
	public void writeChecksTextNetworkAndLogin() throws Exception {
		// Text of spaces only counts as empty and is refused with a toast.
		write("   ");
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		DiscussInputAct act = write("好文");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录?", shadowOf(dialog).getMessage().toString());
		// Accepting the login prompt opens LoginAct with come_in_type 2.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("come_in_type", 0));
		// The network check runs only when there is text, so "好文" is needed to reach it.
		networkOff();
		write("好文");
		assertEquals("检测不到网络，无法进行评论", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedInCommentIsPostedAndClosesWithResult() throws Exception {
		login();
		DiscussInputAct act = write("说得好");
		waitFor(act::isFinishing);
		// The form closes with result code -200 only after the server has stored the comment for
		// link 1002.
		assertEquals(-200, shadowOf(act).getResultCode());
		assertTrue(HttpUtil.get("http://www.newsapp.example/api_app_ios_300.php?action=comment&linkid=1002").contains("说得好"));
	}

	@Test
	public void staleCookieOffersNewLogin() throws Exception {
		// The cookie is saved locally but the server does not accept it. The form toasts, clears
		// the saved nickname and offers a new login, and it stays open.
		AccountStore.saveAccount("reader@daily.example", "abc123", "读者甲", "stale-cookie", false);
		DiscussInputAct act = write("过期了");
		waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("重新登录?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", AccountStore.getNickname());
		assertFalse(act.isFinishing());
	}
}
