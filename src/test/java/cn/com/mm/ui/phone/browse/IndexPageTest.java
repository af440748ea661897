/*
 * Exercises IndexPage feeds for the tabs from PageConfig.newTabs(), each hosted in a MyViewFlipper
 * on a plain Activity and served by the stub server. The row helper looks up a laid-out row by
 * visible text. The FavoriteStore helpers read and write favourites directly, so tests can seed
 * the store and check what a page changed. The tests cover row content and recycling, caching,
 * paging, favourite update marking, tag navigation, and favouriting or sharing from a row.
 */
package cn.com.mm.ui.phone.browse;

import static cn.com.mm.ui.phone.Screens.texts;
import static cn.com.mm.ui.phone.Screens.waitForText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Article;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;
import stub.server.ContentServer;

/**
 * The tall screen lets every feed row be laid out, so row() can find rows further down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class IndexPageTest extends TestSupport {
	private Activity activity;
	private MyViewFlipper flipper;

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		flipper = new MyViewFlipper(activity, null);
		activity.setContentView(flipper);
	}

	/**
	 * Builds the page for the given tab index and starts its load. Callers wait for its result.
	 */
	private IndexPage open(int tab) throws Exception {
		IndexPage page = new IndexPage(activity, PageConfig.newTabs().get(tab), flipper, new Handler(Looper.getMainLooper()), true);
		page.load();
		return page;
	}

	/**
	 * Scans only rows currently laid out and returns the first one whose texts contain the title,
	 * failing the test otherwise.
	 */
	private static View row(IndexPage page, String title) {
		for (int i = 0; i < page.listView.getChildCount(); i++) {
			if (texts(page.listView.getChildAt(i)).contains(title)) return page.listView.getChildAt(i);
		}
		throw new AssertionError(title);
	}

	/**
	 * Each call opens a new store, and callers close it after one read or write.
	 */
	private static FavoriteStore store() {
		return new FavoriteStore(false);
	}

	@Test
	public void feedRowsShowTimeAuthorBlocksAndAds() throws Exception {
		IndexPage page = open(0);
		waitForText(page.listView, "夏季餐桌");
		View first = row(page, "城市里的老书店");
		// A feed row shows relative time, author and the favourite and share actions. The "阅读" tag
		// appears only on the tab 1 feed.
		assertTrue(texts(first).containsAll(java.util.Arrays.asList("30分钟前", "林青", "收藏", "分享")));
		assertFalse(texts(first).contains("阅读"));
		assertTrue(texts(row(page, "夏季餐桌")).contains("5小时前"));
		AbsoluteLayout blocks = first.findViewById(R.id.action_al);
		assertEquals(2, blocks.getChildCount());
		// The second block is positioned to the right of the first, at x greater than 0 in the
		// AbsoluteLayout.
		assertTrue(((AbsoluteLayout.LayoutParams) blocks.getChildAt(1).getLayoutParams()).x > 0);
		// Item 2 of the feed is an advertisement.
		Article ad = (Article) page.adapter.getItem(2);
		assertEquals("ad", ad.getType());
		assertEquals(View.GONE, page.listView.getChildAt(3).findViewById(R.id.listbar_item_titles).getVisibility());
	}

	@Test
	public void recycledRowShowsOnlyItsOwnBlocks() throws Exception {
		IndexPage page = open(0);
		waitFor(() -> page.adapter != null);
		View row = page.adapter.getView(0, null, page.listView);
		AbsoluteLayout blocks = row.findViewById(R.id.action_al);
		// Each pair is an adapter position and the block count expected after rebinding the same
		// view. Going from 2 blocks to 1 and then 0 shows that the old blocks are removed before
		// the new ones are added.
		int[][] rowsAndBlocks = { { 1, 1 }, { 0, 2 }, { 3, 0 } };
		for (int[] r : rowsAndBlocks) {
			assertSame(row, page.adapter.getView(r[0], row, page.listView));
			assertEquals(r[1], blocks.getChildCount());
		}
	}

	@Test
	public void cachedFeedShowsWithoutNetwork() throws Exception {
		IndexPage first = open(2);
		// Waiting for lastContent means the first load has fetched and stored the feed.
		waitFor(() -> first.lastContent != null);
		server.stop();
		// The second page loads with the server down and must fall back to the cached feed.
		IndexPage again = open(2);
		flipper.showNext();
		waitForText(again.listView, "夏季餐桌");
		server = new ContentServer().start();
	}

	@Test
	public void pagesUntilTheEnd() throws Exception {
		IndexPage page = open(0);
		waitFor(() -> page.adapter != null);
		AlbumsLoadTask task = new AlbumsLoadTask(page);
		task.load();
		// The next page takes the adapter to 8 items. Two more loads add the last 2, making 10,
		// and then hit the end.
		waitFor(() -> page.adapter.getCount() == 8);
		assertEquals("第2页", ShadowToast.getTextOfLatestToast());
		task.load();
		task.load();
		waitFor(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, page.adapter.getCount());
		// Three loads move pageNumber to 4, and reaching the end hides the footer view.
		assertEquals(4, page.pageNumber);
		assertEquals(View.GONE, page.footView.getVisibility());
	}

	/**
	 * Reads the stored update time of a favourite straight from the store.
	 */
	private static String updateTime(String url) {
		FavoriteStore s = store();
		Article a = s.get(url);
		s.close();
		return a.getUpdateTime();
	}

	private static void favourite(String url, String title, String updateTime) {
		Article a = new Article();
		a.setUrl(url);
		a.setTitle(title);
		a.setUpdateTime(updateTime);
		FavoriteStore s = store();
		s.add(a);
		s.close();
	}

	@Test
	public void loadAndPullRefreshMarkUpdatedFavourites() throws Exception {
		String url = "http://m.magazine.example/article/2.html";
		favourite(url, "夏季餐桌", "2012-04-01 00:00");
		IndexPage page = open(2);
		// Loading the feed rewrites a stored favourite's update time to the time in the feed.
		waitFor(() -> "2012-05-01 09:00".equals(updateTime(url)));
		// The time is reset and lastContent replaced, so the following wait proves that the pull
		// refresh itself wrote the newer time again.
		favourite(url, "夏季餐桌", "2012-04-01 00:00");
		page.lastContent = "{}";
		new IndexRefreshListener(page).onRefresh();
		waitFor(() -> "2012-05-01 09:00".equals(updateTime(url)));
	}

	@Test
	public void tagOpensItsFeedAndBackReturns() throws Exception {
		IndexPage page = open(1);
		waitForText(page.listView, "城市里的老书店");
		View tag = row(page, "城市里的老书店").findViewById(R.id.article_tag);
		assertEquals("阅读", ((TextView) tag).getText().toString());
		tag.performClick();
		waitForText(flipper.getCurrentView(), "博物馆之夜");
		assertEquals(1, flipper.getDisplayedChild());
		assertTrue(texts(flipper.getCurrentView()).contains("阅读"));
		flipper.getCurrentView().findViewById(R.id.more_back).performClick();
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void favouriteAndShareFromRow() throws Exception {
		IndexPage page = open(0);
		waitForText(page.listView, "城市里的老书店");
		TextView storeButton = row(page, "城市里的老书店").findViewById(R.id.store);
		storeButton.performClick();
		// Favouriting toggles the button label and stores the article under its url.
		assertEquals("取消收藏", storeButton.getText().toString());
		FavoriteStore s = store();
		assertTrue(s.contains("http://m.magazine.example/article/1.html"));
		s.close();
		row(page, "城市里的老书店").findViewById(R.id.share).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("cn.com.mm.weibo.ui.WeiboAct_note", share.getComponent().getClassName());
		// The share text starts with the title followed by a space.
		assertTrue(share.getStringExtra("content").startsWith("城市里的老书店 "));
		row(page, "城市里的老书店").findViewById(R.id.listbar_item_title).performClick();
		Intent entry = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://m.magazine.example/article/1.html", entry.getStringExtra("url"));
	}

	@Test
	public void favouritesFeedDeletes() throws Exception {
		// Seeds the favourites store so tab 3, the favourites feed, has one row.
		favourite("http://m.magazine.example/article/7.html", "骑行去海边", null);
		IndexPage page = open(3);
		waitForText(page.listView, "骑行去海边");
		TextView button = row(page, "骑行去海边").findViewById(R.id.store);
		assertEquals("取消收藏", button.getText().toString());
		button.performClick();
		// Unfavouriting from this feed removes the row from the adapter at once, as well as from
		// the store.
		assertEquals(0, page.adapter.getCount());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		FavoriteStore s = store();
		assertFalse(s.contains("http://m.magazine.example/article/7.html"));
		s.close();
	}
}
