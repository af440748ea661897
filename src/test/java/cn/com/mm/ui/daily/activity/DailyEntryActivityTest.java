/*
 * Drives DailyEntryActivity under Robolectric and checks what the reader sees and what each tap
 * launches. It covers the loaded article address, the forward and comment counts, ad timing,
 * swipes between articles, favourites, image and link taps, and video. The helpers build a
 * two-article intent, take the list's first child as the current page, fake a swipe as a down/up
 * touch pair, and call the page's JavaScript interfaces by reflection. Comment counts, ads and the
 * culture feed come from the server that TestSupport keeps running, so the asserted numbers depend
 * on what it serves.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Article;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.ui.daily.share.ShareDialog;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class DailyEntryActivityTest extends TestSupport {
	/**
	 * Derives the URL, link id and title from id. The position is id minus 1001, so "1001" gets 0
	 * and "1002" gets 1, which matches each article's index in the list that open() builds. id
	 * must be numeric or Integer.parseInt throws. The forward count "3" is what the page shows as
	 * "(3)". The discuss count is left empty, so any comment count on screen has to come from the
	 * server.
	 */
	static Article article(String id) {
		Article a = new Article();
		a.setUrl("http://www.newsapp.example/daily/article/" + id + ".html");
		a.setLinkId(id);
		a.setTitle("文章 " + id);
		a.setForwardCount("3");
		a.setDiscussCount("");
		a.setPosition(Integer.parseInt(id) - 1001);
		return a;
	}

	/**
	 * Opens on page 0 with articles 1001 and 1002, so one swipe left reaches the last article.
	 */
	static DailyEntryActivity open() {
		ArrayList<Article> list = new ArrayList<Article>();
		list.add(article("1001"));
		list.add(article("1002"));
		return start(DailyEntryActivity.class, new Intent().putExtra("pageIndex", 0).putExtra("article_list", list)
				.putExtra("BACK_TEXT", "返回"));
	}

	/**
	 * The current article is whatever view is the list's first child. It is null until the list
	 * has laid a page out, which is why tests wait for it to be non-null before they use web().
	 */
	static View page(DailyEntryActivity act) {
		return act.listView.getChildAt(0);
	}

	static WebView web(DailyEntryActivity act) {
		return (WebView) page(act).findViewById(R.id.entry_content);
	}

	/**
	 * Up comes 100 ms after down with only 10 px of vertical drift, so only the horizontal
	 * distance counts. 600→100 moves to the next article and 100→600 moves back. Idling the main
	 * looper lets the page change and its load run before the caller asserts.
	 */
	static void swipe(DailyEntryActivity act, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		act.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		act.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 410, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Looks up the object the page registered under name and invokes the first public method whose
	 * name matches. Overloads are not told apart. A missing method fails the test with the
	 * method's name. Primitive arguments such as 320 are boxed here and unboxed by invoke.
	 */
	static Object js(WebView web, String name, String method, Object... args) throws Exception {
		Object target = ((ShadowWebView) shadowOf(web)).getJavascriptInterface(name);
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(method)) {
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		}
		throw new AssertionError(method);
	}

	@Test
	public void readsArticleSwipesCountsCommentsAndAds() throws Exception {
		DailyEntryActivity act = open();
		waitFor(() -> page(act) != null);
		// The article address is kept as the prefix, followed by a query with type=android and a
		// device parameter. The address must end in exactly one fragment, "#version3".
		String loaded = shadowOf(web(act)).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith("http://www.newsapp.example/daily/article/1001.html?type=android&device="));
		assertTrue(loaded.endsWith("#version3") && loaded.indexOf('#') == loaded.lastIndexOf('#'));
		assertEquals("(3)", ((TextView) page(act).findViewById(R.id.transpond_num)).getText().toString());
		// five newest comments under the article, the count from the server
		waitFor(() -> ((ListView) page(act).findViewById(R.id.discuss_list)).getAdapter() != null);
		// The article carried an empty discuss count, so "(17)" proves the count was replaced by
		// the server's. The list itself holds only five comments.
		assertEquals("(17)", ((TextView) page(act).findViewById(R.id.discuss_num)).getText().toString());
		assertEquals(5, ((ListView) page(act).findViewById(R.id.discuss_list)).getAdapter().getCount());
		// the ads come in, show when the page has loaded; the top one leaves after its 3 s
		View top = page(act).findViewById(R.id.top_ad);
		View bottom = page(act).findViewById(R.id.bottom_ad);
		// Robolectric's WebView never finishes a load by itself, so onPageFinished is called by
		// hand. The ads and the discuss/forward bar appear only after it.
		shadowOf(web(act)).getWebViewClient().onPageFinished(web(act), loaded);
		waitFor(() -> top.getVisibility() == View.VISIBLE && bottom.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, page(act).findViewById(R.id.discuss_or_forward_container).getVisibility());
		// Four seconds is past the top ad's three-second lifetime, so the top ad must be gone
		// while the bottom one stays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		top.performClick();
		Intent ad = shadowOf(act).getNextStartedActivity();
		assertEquals(InnerWebViewActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("http://www.newsapp.example/daily/ad/top.html", ad.getStringExtra("url"));

		swipe(act, 600, 100);
		assertTrue(shadowOf(web(act)).getLastLoadedUrl().startsWith("http://www.newsapp.example/daily/article/1002.html?"));
		// A second left swipe on the last article must leave 1002 loaded rather than run past the
		// end.
		swipe(act, 600, 100);
		assertTrue(shadowOf(web(act)).getLastLoadedUrl().contains("/1002.html?"));
		swipe(act, 100, 600);
		assertTrue(shadowOf(web(act)).getLastLoadedUrl().contains("/1001.html?"));
		// forward: the share dialog
		page(act).findViewById(R.id.transpond_num_ll).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
		page(act).findViewById(R.id.discuss_num_ll).performClick();
		Intent discuss = shadowOf(act).getNextStartedActivity();
		assertEquals(DiscussAct.class.getName(), discuss.getComponent().getClassName());
		assertEquals("1001", discuss.getStringExtra("linkid"));
	}

	@Test
	public void pdfArticleShowsThePdfAndPrompt() throws Exception {
		// Builds the article list from the culture feed and keeps only the one titled "年度书单". The
		// intent has no pageIndex extra.
		ArrayList<Article> list = new AlbumFetcher().parseArticles(HttpUtil.get("http://www.newsapp.example/api_app_ios_300.php?action=culture"));
		list.removeIf(a -> !a.getTitle().equals("年度书单"));
		DailyEntryActivity act = start(DailyEntryActivity.class, new Intent().putExtra("article_list", list));
		// The PDF view replaces the web view: the container holds one child, the WebView is GONE
		// and the activity's promptView is shown.
		waitFor(() -> ((ViewGroup) page(act).findViewById(R.id.pdf_container)).getChildCount() == 1);
		assertEquals(View.GONE, web(act).getVisibility());
		assertEquals(View.VISIBLE, act.promptView.getVisibility());
	}

	@Test
	public void favouriteTogglesWithIconToastAndResultThenBack() throws Exception {
		DailyEntryActivity act = open();
		// The first click adds the favourite: a toast, the gray icon, the URL without query
		// stored, result code 5 with store_code 1. The second click removes it and sets store_code
		// 2, so store_code reflects the latest toggle.
		act.storeButton.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.daily_store_gray, shadowOf(act.storeButton.getDrawable()).getCreatedFromResId());
		assertTrue(LoginActTest.favourite("http://www.newsapp.example/daily/article/1001.html"));
		assertEquals(5, shadowOf(act).getResultCode());
		assertEquals(1, shadowOf(act).getResultIntent().getIntExtra("store_code", 0));
		act.storeButton.performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginActTest.favourite("http://www.newsapp.example/daily/article/1001.html"));
		assertEquals(2, shadowOf(act).getResultIntent().getIntExtra("store_code", 0));
		act.findViewById(R.id.daily_entry_back).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void imageTapOpensViewerAndLinkOpensBrowser() throws Exception {
		DailyEntryActivity act = open();
		waitFor(() -> page(act) != null);
		// The arguments are passed in this order: small image URL, large image URL, width, height.
		// The viewer must get the large URL and the width.
		js(web(act), "HTMLOUT", "showImage", "http://www.newsapp.example/daily/img/1001.png",
				"http://www.newsapp.example/daily/img/@2x/1001.png", 320, 240);
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(DailyTouchPicAct.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://www.newsapp.example/daily/img/@2x/1001.png", intent.getStringExtra("largeImage"));
		assertEquals(320, intent.getIntExtra("imageWidth", 0));
		String link = "http://www.newsapp.example/daily/doc/1001.pdf";
		// Returning true means the WebView does not follow the link itself; EntryHrefAct is
		// started with it instead.
		assertTrue(shadowOf(web(act)).getWebViewClient().shouldOverrideUrlLoading(web(act), link));
		intent = shadowOf(act).getNextStartedActivity();
		assertEquals(EntryHrefAct.class.getName(), intent.getComponent().getClassName());
		assertEquals(link, intent.getStringExtra("url"));
	}

	@Test
	public void videoPlaysMp4AndRefusesOthers() throws Exception {
		DailyEntryActivity act = open();
		waitFor(() -> page(act) != null);
		js(web(act), "JSInterface", "startVideo", "http://www.newsapp.example/daily/video/1001.mp4");
		Intent video = shadowOf(act).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://www.newsapp.example/daily/video/1001.mp4", video.getStringExtra("url"));
		// Only an .mp4 URL starts VideoPlayActivity. Any other extension toasts a refusal and
		// starts nothing, which the null next activity confirms.
		js(web(act), "JSInterface", "startVideo", "http://www.newsapp.example/daily/video/1001.flv");
		assertEquals("非MP4格式,无法播放", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(act).getNextStartedActivity());
	}

	@Test
	public void opensAFavouriteSavedWithoutCounts() {
		// A favourite saved by the phone reader has no forward or comment count.
		Article a = new Article();
		// The article has no link id, no counts and no position set. Setup must not fail on those
		// gaps and must still load the article's URL.
		a.setUrl("http://www.newsapp.example/daily/article/1001.html");
		a.setTitle("收藏的文章");
		ArrayList<Article> list = new ArrayList<Article>();
		list.add(a);
		DailyEntryActivity act = start(DailyEntryActivity.class, new Intent().putExtra("pageIndex", 0).putExtra("article_list", list));
		assertTrue(shadowOf(web(act)).getLastLoadedUrl().startsWith(a.getUrl()));
	}
}
