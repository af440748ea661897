/*
 * Tests the embedded home page: the headline pager that cycles on its own and opens either an
 * article or an ad, the article list grown by "more" until the end, row recycling without an
 * image, and the network-error toast. The page is started through DailyTestSupport.page so it has
 * a parent, and the activities it launches are read from the application's shadow.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class HomePageActTest extends DailyTestSupport {
	HomePageAct home() {
		// Started alone with a parent attached, as it would have inside the shell.
		return page(HomePageAct.class, new Intent(RuntimeEnvironment.getApplication(), HomePageAct.class));
	}

	Intent started() {
		// The launches this embedded page makes are read from the application, not from the page's
		// own shadow.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void headlinesLoopAndOpenTheArticleOrTheAd() {
		HomePageAct home = home();
		// Four headlines with one indicator dot each. Loading is hidden once the first title
		// shows.
		waitClock(() -> "冬季消费报告出炉".equals(home.titleView.getText().toString()));
		assertEquals(4, home.pointViews.size());
		assertEquals(View.GONE, home.loadingView.getVisibility());
		waitClock(() -> text(home.getWindow().getDecorView(), "新款手机的十个细节") != null);

		// Advancing the pager by hand sets currentIndex to 1 and the matching title. Tapping the
		// title opens that headline as page 1 of all 4 headlines.
		home.headlinePager.setCurrentItem(home.headlinePager.getCurrentItem() + 1);
		assertEquals(1, home.currentIndex);
		assertEquals("新款手机的十个细节", home.titleView.getText().toString());
		home.titleView.performClick();
		Intent entry = started();
		assertEquals(DailyEntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals(1, entry.getIntExtra("pageIndex", -1));
		assertEquals(4, ((java.util.List) entry.getSerializableExtra("article_list")).size());

		// After 4100 ms of clock the pager has moved on to the next headline by itself. The one
		// after it is an ad, whose summary opens the ad browser with its udid.
		pass(4100);
		assertEquals("年度十佳电影", home.titleView.getText().toString());
		home.headlinePager.setCurrentItem(home.headlinePager.getCurrentItem() + 1);
		home.summaryView.performClick();
		Intent ad = started();
		assertEquals(InnerWebViewActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("ad", ad.getStringExtra("type"));
		assertEquals("ad-901", ad.getStringExtra("udid"));
	}

	@Test
	public void moreLoadsPagesUntilTheEndAndRowsOpenTheArticle() {
		HomePageAct home = home();
		waitClock(() -> home.articleAdapter != null);
		// The last adapter row is the "more" row. Two clicks grow the list to 20 and then 22
		// articles. The third finds nothing new, hides the row and toasts the "end" string.
		View more = home.articleAdapter.getView(home.articleAdapter.getCount() - 1, null, home.listView);
		for (int size : new int[] { 20, 22 }) {
			more.performClick();
			waitClock(() -> home.articleAdapter.getSubItems().size() == size);
		}
		more.performClick();
		waitClock(() -> more.getVisibility() == View.GONE);
		assertEquals(home.getString(R.string.end), ShadowToast.getTextOfLatestToast());

		// count - 2 is the last article row, since the "more" row follows it. It opens as index 21
		// of the full article list.
		int row = home.articleAdapter.getCount() - 2;
		View item = home.articleAdapter.getView(row, null, home.listView);
		item.findViewById(R.id.subcategory_list_title).performClick();
		Intent entry = started();
		assertEquals(21, entry.getIntExtra("pageIndex", -1));
		Article article = (Article) ((java.util.List) entry.getSerializableExtra("article_list")).get(21);
		assertEquals("围巾的十种系法", article.getTitle());
	}

	@Test
	public void aRecycledRowWithoutImageDropsTheLastOne() {
		HomePageAct home = home();
		waitClock(() -> home.articleAdapter != null);
		// Subtracting the article count and the trailing "more" row gives the row index of the
		// first article.
		int first = home.articleAdapter.getCount() - home.articleAdapter.getSubItems().size() - 1;
		// the first row's image is not loaded yet, the second row has none
		((Article) home.articleAdapter.getSubItems().get(0)).setImageUrl("http://www.newsapp.example/img/not-loaded.png");
		((Article) home.articleAdapter.getSubItems().get(1)).setImageUrl("");
		View row = home.articleAdapter.getView(first, null, home.listView);
		View spinner = row.findViewById(R.id.subcategory_list_progressbar);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// The recycled view is reused for a row with an empty image URL. The spinner left by the
		// pending image must hide, and the image view must carry no tag from the earlier row.
		assertSame(row, home.articleAdapter.getView(first + 1, row, home.listView));
		assertEquals(View.GONE, spinner.getVisibility());
		assertNull(row.findViewById(R.id.subcategory_list_img).getTag());
	}

	@Test
	public void networkErrorIsShown() throws Exception {
		// Every request to the API path now fails with 503. The page must stop loading and toast
		// net_error.
		failing("/api_app_ios_300.php");
		HomePageAct home = home();
		waitClock(() -> home.loadingView.getVisibility() == View.GONE);
		assertEquals(home.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
	}
}
