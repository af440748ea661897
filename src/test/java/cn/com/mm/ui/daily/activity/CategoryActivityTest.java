/*
 * Checks CategoryActivity's list kinds against ContentServer answers. These are the plain category
 * list with paging, the sub-type list with tag filtering, search, favourites from the local store,
 * and the error toast. Each page is opened as the menu opens it and waited on, with the looper
 * clock moving, until its loading view is gone.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends DailyTestSupport {
	/**
	 * Base API address; the action name is appended.
	 */
	static final String API = "http://www.newsapp.example/api_app_ios_300.php?action=";

	/** The page as the shell's menu opens it: title, url and the kind of list. */
	CategoryActivity page(String title, String url, String flag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
				.putExtra("title", title).putExtra("url", url);
		if (flag != null) {
			intent.putExtra(flag, true);
		}
		CategoryActivity page = page(CategoryActivity.class, intent);
		waitClock(() -> page.loadingView.getVisibility() == View.GONE);
		return page;
	}

	/**
	 * Waits, with the clock moving, for a view with that text in the window, and fails after about
	 * 10 s.
	 */
	View shown(CategoryActivity page, String text) {
		waitClock(() -> text(page.getWindow().getDecorView(), text) != null);
		return text(page.getWindow().getDecorView(), text);
	}

	@Test
	public void categoryListPagesToTheEndAndRowsOpenTheArticle() {
		CategoryActivity hot = page("头条", API + "hot", null);
		assertFalse(hot.showSecondList);
		shown(hot, "头条");
		assertEquals(10, hot.articles.size());
		// Position 11 comes after the 10 first-page rows and is taken as the load-more row. The
		// same view is clicked again after each page.
		View more = hot.firstListView.getAdapter().getView(11, null, hot.firstListView);
		// Pages grow 10 → 20 → 21. The short third page ends the list, so the next click shows the
		// end toast.
		for (int size : new int[] { 20, 21 }) {
			more.performClick();
			waitClock(() -> hot.articles.size() == size);
		}
		more.performClick();
		waitClock(() -> hot.getString(R.string.end).equals(ShadowToast.getTextOfLatestToast()));

		// Row 2 opens the article at pageIndex 1, so rows are offset by one from article indexes,
		// and all 21 loaded articles are passed in article_list.
		hot.firstListView.getAdapter().getView(2, null, hot.firstListView).performClick();
		Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DailyEntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals(1, entry.getIntExtra("pageIndex", -1));
		assertEquals(21, ((List) entry.getSerializableExtra("article_list")).size());
	}

	@Test
	public void aTagInARowReplacesTheListWithTheTagsArticles() {
		CategoryActivity hot = page("头条", API + "hot", "isSubType");
		assertTrue(hot.showSecondList);
		assertEquals("美术馆新展开幕", hot.articles.get(0).getTitle());
		// rows start at 2, after the header and the top block's "more" row
		View row = hot.secondListView.getAdapter().getView(5, null, hot.secondListView);
		assertEquals("独立乐队巡演", ((TextView) row.findViewById(R.id.subcategory_list_title)).getText().toString());
		// Clicking the "#专栏" tag replaces the list with 4 articles that all carry the tag.
		// selectedTag holds it without the '#'.
		text(row, "#专栏").performClick();
		waitClock(() -> hot.articles.size() == 4);
		assertEquals("专栏", hot.selectedTag);
		for (Article a : hot.articles) {
			assertTrue(a.getTags().contains("专栏"));
		}
	}

	@Test
	public void sectionCategoryAndTagLists() {
		CategoryActivity news = page("新闻", "http://www.magazine.example/api_app_ios_300.php?action=news", null);
		assertEquals(7, news.articles.size());
		shown(news, "新闻");
		// The tag name is passed percent-encoded in the URL.
		assertEquals(2, page("专题", API + "tag_article_list&tag=%E6%96%B0%E9%97%BB%20%E4%B8%93%E9%A2%98", "isSubType").articles.size());
		shown(page("汽车", API + "category&name=%E6%B1%BD%E8%BD%A6", null), "小型电动车试驾");
	}

	@Test
	public void searchResultsMatchTheKeyword() {
		CategoryActivity result = page("搜索", "http://www.magazine.example/api_app_ios_120.php?action=search&app_version=130&q=%E7%94%B5%E5%BD%B1", "issearch");
		assertEquals(1, result.articles.size());
		assertEquals("年度十佳电影", result.articles.get(0).getTitle());
	}

	@Test
	public void favouritesComeFromTheStore() throws Exception {
		Article a = new Article();
		a.setTitle("收藏的文章");
		a.setUrl("http://www.newsapp.example/article/1.html");
		FavoriteStore store = new FavoriteStore(false);
		store.add(a);
		store.close();
		// With that API path failing, the favourites list still shows its one article, so it is
		// read from the store.
		failing("/api_app_ios_300.php");
		CategoryActivity favorites = page("收藏", null, "isFavorite");
		assertEquals(1, favorites.articles.size());
		shown(favorites, "收藏的文章");
	}

	@Test
	public void networkErrorIsShown() throws Exception {
		failing("/api_app_ios_300.php");
		CategoryActivity news = page("新闻", "http://www.magazine.example/api_app_ios_300.php?action=news", null);
		// A failed load ends in the net_error toast.
		assertEquals(news.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}
}
