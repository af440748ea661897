/*
 * Robolectric tests for the Weibo compose screens. Each test starts a screen through compose with
 * the text, image URL, service type and a token from token(), then presses send and reads back
 * what WeiboRoutes recorded. send reports success only by the growth of WeiboRoutes.posts(), and
 * gives null when nothing new was recorded. The server field, which the class inherits, can be
 * stopped and replaced between sends to make a send fail and then let it succeed.
 */
package cn.com.mm.weibo.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.uitz.R;
import cn.com.mm.weibo.api.WeiboApi;
import stub.server.ContentServer;
import stub.server.WeiboRoutes;

@RunWith(RobolectricTestRunner.class)
public class WeiboEditActTest extends TestSupport {
	/**
	 * The wait ends once send_image has a drawable or is GONE, so the picture is either shown or
	 * dropped before a test presses send. The content extra is "好文分享 " plus the type, which the
	 * tests compare against later.
	 */
	private WeiboEditAct compose(Class<? extends WeiboEditAct> screen, int type, String token, String imageUrl)
			throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("content", "好文分享 " + type)
				.putExtra("imageUrl", imageUrl).putExtra("type", type).putExtra("access_token", token);
		WeiboEditAct a = Robolectric.buildActivity(screen, intent).setup().get();
		waitFor(() -> {
			ImageView image = (ImageView) a.findViewById(R.id.send_image);
			return image.getDrawable() != null || image.getVisibility() == View.GONE;
		});
		return a;
	}

	private static String token(int type) throws Exception {
		return WeiboApi.signIn(type, "reader", "123456").getString("access_token");
	}

	/**
	 * Posts are counted before the click so that a failed send, which records nothing, gives null
	 * rather than an older post. An enabled sendButton is taken as the end of the send.
	 */
	private static WeiboRoutes.Post send(WeiboEditAct a) throws Exception {
		int before = WeiboRoutes.posts().size();
		a.findViewById(R.id.weibo_edit_send).performClick();
		waitFor(() -> a.sendButton.isEnabled());
		List<WeiboRoutes.Post> posts = WeiboRoutes.posts();
		return posts.size() > before ? posts.get(posts.size() - 1) : null;
	}

	@Test
	public void eachComposeScreenPostsTextAndPicture() throws Exception {
		Class<?>[] screens = { SINAWeiboEditAct.class, SINAWeiboEditAct_note.class, QQWeiboEditAct.class,
				QQWeiboEditAct_note.class, TWeiboEditAct.class, TWeiboEditAct_note.class, SUHUWeiboEditAct.class,
				SUHUWeiboEditAct_note.class };
		String[] hosts = { "api.t.sina.example", "open.t.qq.example", "api.t.163.example", "api.t.sohu.example" };
		// There are two screens per service: i / 2 + 1 gives type 1 for i = 0 and 1, type 2 for 2
		// and 3, and so on up to type 4 for 6 and 7. hosts[i / 2] is that type's host.
		for (int i = 0; i < screens.length; i++) {
			int type = i / 2 + 1;
			@SuppressWarnings("unchecked")
			WeiboEditAct a = compose((Class<? extends WeiboEditAct>) screens[i], type, token(type),
					WeiboAct_noteTest.IMAGE + "?" + i);
			assertEquals("好文分享 " + type, ((EditText) a.findViewById(R.id.weibo_edit_text)).getText().toString());
			((EditText) a.findViewById(R.id.weibo_edit_text)).append(" 推荐");
			WeiboRoutes.Post post = send(a);
			assertNotNull(screens[i].getSimpleName() + ShadowToast.getTextOfLatestToast(), post);
			assertEquals(screens[i].getSimpleName(), "好文分享 " + type + " 推荐", post.text);
			assertEquals(hosts[i / 2], post.host);
			assertTrue(screens[i].getSimpleName(), post.picture != null && post.picture.length > 0);
			assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
			assertTrue(a.isFinishing());
		}
		// the image is now cached: the filler itself shows it and prepares the part
		WeiboEditAct a = compose(QQWeiboEditAct_note.class, 2, token(2), WeiboAct_noteTest.IMAGE + "?3");
		assertNotNull(send(a).picture);
	}

	@Test
	public void withoutImageOnlyTheTextIsPosted() throws Exception {
		WeiboEditAct a = compose(TWeiboEditAct_note.class, 3, token(3), null);
		assertEquals(View.GONE, a.findViewById(R.id.send_image).getVisibility());
		assertNull(send(a).picture);
	}

	@Test
	public void failedPostStaysToRetry() throws Exception {
		// A type-2 token on a type-1 screen: the post is refused, nothing is recorded, and the
		// screen stays open for a retry.
		WeiboEditAct a = compose(SINAWeiboEditAct_note.class, 1, token(2), null);
		assertNull(send(a));
		assertEquals("发送失败：授权无效", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		a = compose(SINAWeiboEditAct_note.class, 1, token(1), null);

		// With the server stopped the send fails with a network error. A new ContentServer is then
		// stored in server before the retry on the same screen.
		server.stop();
		assertNull(send(a));
		assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
		server = new ContentServer().start();
		assertNotNull(send(a));
		assertTrue(a.isFinishing());
	}
}
