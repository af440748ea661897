/*
 * Drives the phone browse pages inside one MyViewFlipper hosted by a plain Activity, with the stub
 * content server behind them. Each page is built from a PageConfig chosen by type and added to the
 * flipper. load() starts its fetch, and the test waits for the text or adapter to appear.
 * Navigation to a second level is checked through the flipper's displayed child. Clicks that leave
 * the page are checked through the next started activity. Several tests stop and restart the
 * inherited server to cover network failure.
 */
package cn.com.mm.ui.phone.browse;

import static cn.com.mm.ui.phone.Screens.texts;
import static cn.com.mm.ui.phone.Screens.waitForText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Album;
import cn.com.mm.bean.Category2;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.EntryActivity;
import cn.com.mm.ui.phone.ScrollViewActivity;
import cn.com.mm.ui.phone.SearchActivity;
import cn.com.mm.ui.phone.SettingActivity;
import cn.com.mm.uitz.R;
import stub.server.ContentServer;

/**
 * The 2000dp height lets a ListView lay out enough rows for getChildAt to reach them, since only
 * rows on screen have child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BrowsePagesTest extends TestSupport {
	private Activity activity;
	private MyViewFlipper flipper;
	private Handler handler;

	@Before
	public void start() throws Exception {
		// Every test starts with a fresh activity and flipper, so children added by one page never
		// leak into another test's indexes.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		flipper = new MyViewFlipper(activity, null);
		activity.setContentView(flipper);
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Returns the first config whose type matches, or fails the test with that type as the
	 * message.
	 */
	private static PageConfig config(java.util.List<PageConfig> list, String type) {
		for (PageConfig c : list) if (c.type.equals(type)) return c;
		throw new AssertionError(type);
	}

	private String started() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void categoriesThenEntriesThenBack() throws Exception {
		CategoryPage page = new CategoryPage(activity, config(PageConfig.tabs(), "category"), flipper, handler, false);
		page.load();
		waitForText(page.categoriesList, "Culture");
		// Pressing listbar_sec on a category row opens its entries as the flipper's second child,
		// index 1.
		page.categoriesList.getChildAt(0).findViewById(R.id.listbar_sec).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		waitForText(page.entriesList, "博物馆之夜");
		// Entries are filtered by the chosen category, so an article from another category must be
		// absent.
		assertFalse(texts(page.entriesList).contains("夏季餐桌"));
		page.entriesList.performItemClick(page.entriesList.getChildAt(0), 0, 0);
		Intent entry = shadowOf(activity).getNextStartedActivity();
		// The entry screen receives the category's back label as BACK_TEXT.
		assertEquals("文化", entry.getStringExtra("BACK_TEXT"));
		flipper.getCurrentView().findViewById(R.id.more_back).performClick();
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void galleryShowsCoversAndOpensIssue() throws Exception {
		GalleryPage page = new GalleryPage(activity, config(PageConfig.more(true), "gallery"), flipper, handler, true);
		page.load();
		waitFor(() -> page.gallery.getChildCount() > 0 && page.titleText.getText().length() > 0);
		// positionText is the one-based selection over the count: selection 0 of 3 covers shows
		// "1/3", and selection 1 shows "2/3".
		assertEquals("1/3", page.positionText.getText().toString());
		assertEquals("城市画报 第一期", page.titleText.getText().toString());
		assertEquals(View.GONE, page.loadingView.getVisibility());
		page.gallery.setSelection(1);
		waitFor(() -> "2/3".equals(page.positionText.getText().toString()));
		page.gallery.performItemClick(page.gallery.getSelectedView(), 1, 1);
		Intent issue = shadowOf(activity).getNextStartedActivity();
		// Opening an issue passes its Category2 as a serializable extra keyed by the class name.
		assertEquals("201302", ((Category2) issue.getSerializableExtra(Category2.class.getName())).getPeriod());
		// The adapter reference is kept so the refresh can be detected by a new adapter instance,
		// not just a repaint.
		Object before = page.galleryAdapter;
		flipper.findViewById(R.id.magazine_flesh).performClick();
		waitFor(() -> page.galleryAdapter != before && page.loadingView.getVisibility() == View.GONE);
		assertEquals(3, page.gallery.getCount());
	}

	@Test
	public void albumsRowsOpenSlideshow() throws Exception {
		AlbumsPage page = new AlbumsPage(activity, config(PageConfig.tabs(), "albums"), flipper, handler);
		page.load();
		waitForText(page.listView, "秋天的果园");
		assertEquals("老街影像", page.headText.getText().toString());
		assertEquals(View.GONE, page.loadingView.getVisibility());
		// Albums are laid out several to a row. The row at child 1 holds three cells, and the row
		// at child 2 holds the single remaining one.
		ViewGroup row = (ViewGroup) page.listView.getChildAt(1);
		assertEquals(3, row.getChildCount());
		assertEquals(1, ((ViewGroup) page.listView.getChildAt(2)).getChildCount());
		row.getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("雪山", ((Album) intent.getSerializableExtra(ScrollViewActivity.class.getName())).getTitle());
		// The default true in getBooleanExtra proves the page set flag to false explicitly.
		assertFalse(intent.getBooleanExtra("flag", true));
	}

	@Test
	public void pagedListUntilTheEnd() throws Exception {
		PageScreen screen = new PageScreen(activity, config(PageConfig.more(true), "list"), flipper, handler);
		screen.load();
		// The first page lays out four rows. A PageScrollListener built on the screen then fetches
		// the next page when load() is called.
		waitFor(() -> screen.adapter != null && screen.listView.getChildCount() == 4);
		PageScrollListener scroll = new PageScrollListener(screen);
		scroll.load();
		// The second page adds one item, 4 to 5, and announces itself with a "第2页" toast.
		waitFor(() -> screen.adapter.getCount() == 5);
		assertEquals("第2页", ShadowToast.getTextOfLatestToast());
		scroll.load();
		// A further load past the last page only toasts the end message and leaves the count at 5.
		waitFor(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, screen.adapter.getCount());
		// Position 4 is the item appended by the second page, so its url comes from that page's
		// data.
		screen.listView.performItemClick(null, 4, 4);
		assertEquals("http://m.magazine.example/article/10.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void rankListsMostReadFirst() throws Exception {
		RankScreen screen = new RankScreen(activity, config(PageConfig.more(true), "rank"), flipper, handler);
		screen.load();
		waitForText(screen.listView, "骑行去海边");
		// Each rank row shows, in order, the rank number, the title and the date.
		assertEquals(java.util.Arrays.asList("1", "骑行去海边", "2012-04-18"), texts(screen.listView.getChildAt(0)));
		screen.listView.performItemClick(null, 1, 1);
		assertEquals("http://m.magazine.example/article/5.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void moreOpensEachPageWithBack() throws Exception {
		new MoreScreen(activity, PageConfig.more(true), flipper, handler);
		ListView more = flipper.findViewById(R.id.more_list);
		waitForText(more, "排行");
		// The more list shows the entries in the order the config gives them.
		assertEquals(java.util.Arrays.asList("分类", "封面", "文化", "排行"), texts(more));
		more.performItemClick(null, 3, 3);
		assertEquals(1, flipper.getDisplayedChild());
		waitForText(flipper.getCurrentView(), "骑行去海边");
		flipper.getCurrentView().findViewById(R.id.more_back).performClick();
		assertEquals(0, flipper.getDisplayedChild());
		more.performItemClick(null, 0, 0);
		// Going back only changes the displayed child: the rank page stays in the flipper, so
		// opening the first entry leaves three children.
		assertEquals(3, flipper.getChildCount());
		waitForText(flipper.getCurrentView(), "Design");
	}

	@Test
	public void searchResultsErrorsAndEmpty() throws Exception {
		SearchScreen screen = new SearchScreen(activity, config(PageConfig.tabs(), "search"), flipper, handler);
		View button = flipper.findViewById(R.id.search_btn);
		button.performClick();
		// An empty keyword toasts before any request is made.
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		screen.input.setText("设计");
		button.performClick();
		waitForText(screen.listView, "小户型的收纳");
		assertTrue(texts(screen.listView).contains("手作的温度"));
		assertFalse(texts(screen.listView).contains("夏季餐桌"));
		assertEquals(View.GONE, screen.loadingView.getVisibility());
		screen.listView.getChildAt(1).findViewById(R.id.listbar_item_title).performClick();
		assertEquals(EntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		screen.input.setText("没有这样的文章");
		button.performClick();
		waitFor(() -> "没有找到相关文章".equals(ShadowToast.getTextOfLatestToast()));
		// This keyword is 21 characters long, and the server answers it with the "关键字太长" error
		// shown in an AlertDialog.
		screen.input.setText("一二三四五六七八九十一二三四五六七八九十一");
		button.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(error.getWindow().getDecorView()).contains("关键字太长"));
		server.stop();
		screen.input.setText("断网");
		button.performClick();
		// The dialog text is read from its decor view because the message comes from the page's
		// own error handling, not a shared string.
		waitFor(() -> texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("网络不可用,请检查网络"));
		assertEquals(View.GONE, screen.loadingView.getVisibility());
		server = new ContentServer().start();
	}

	@Test
	public void settingAndSearchButtonsOpenTheirScreens() throws Exception {
		// Each constructor adds its view to the flipper in order, so a child index identifies
		// which page's buttons are being pressed.
		new AlbumsPage(activity, config(PageConfig.tabs(), "albums"), flipper, handler);
		flipper.getChildAt(0).findViewById(R.id.titlebar_search).performClick();
		assertEquals(SearchActivity.class.getName(), started());
		flipper.getChildAt(0).findViewById(R.id.titlebar_setting).performClick();
		assertEquals(SettingActivity.class.getName(), started());
		new CategoryPage(activity, config(PageConfig.tabs(), "category"), flipper, handler, false);
		flipper.getChildAt(1).findViewById(R.id.titlebar_search).performClick();
		assertEquals(SearchActivity.class.getName(), started());
		new ListPage(activity, config(PageConfig.tabs(), "favorites"), flipper, handler, true);
		new PageScreen(activity, config(PageConfig.more(true), "list"), flipper, handler);
		new RankScreen(activity, config(PageConfig.more(true), "rank"), flipper, handler);
		new IndexPage(activity, PageConfig.newTabs().get(0), flipper, handler, true);
		// Each pair is a flipper child index and the id of the settings button inside that child.
		int[][] settings = { { 1, R.id.titlebar_setting }, { 2, R.id.more_setting }, { 3, R.id.titlebar_setting },
				{ 4, R.id.more_setting }, { 5, R.id.more_setting }, { 6, R.id.index_categories_setting } };
		for (int[] s : settings) {
			flipper.getChildAt(s[0]).findViewById(s[1]).performClick();
			assertEquals(SettingActivity.class.getName(), started());
		}
	}
}
