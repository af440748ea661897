/*
 * Drives MainActivity_daily, the shell that hosts each page as an embedded activity next to a
 * sliding menu, through touch events, menu picks, search and the back key. The observable menu
 * state is the static isMenuOpen flag together with the left margin of layoutRight, which is
 * slideWidth when open and -10 when closed. The helpers start the shell past its first-run menu
 * animation, fetch the current embedded page, pick menu entries, and send taps and swipes to the
 * decor view.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class ShellTest extends DailyTestSupport {
	/**
	 * The shell under test. start() or a test sets it, and margin(), page() and touch() read it.
	 */
	MainActivity_daily shell;

	/** The shell after its first-run menu has opened and closed again. */
	MainActivity_daily start() {
		shell = Robolectric.buildActivity(MainActivity_daily.class).setup().get();
		// A first run opens the menu by itself and closes it later. Waiting for both changes keeps
		// that automatic close from landing in the middle of a test.
		waitClock(() -> MainActivity_daily.isMenuOpen);
		waitClock(() -> !MainActivity_daily.isMenuOpen && margin() == -10);
		return shell;
	}

	int margin() {
		// The menu is revealed by moving layoutRight, so this margin shows how far the page is
		// pushed aside.
		return ((RelativeLayout.LayoutParams) shell.layoutRight.getLayoutParams()).leftMargin;
	}

	/** The embedded page (Robolectric leaves an embedded activity's parent unset: it is set here). */
	Activity page() {
		Activity page = shell.getLocalActivityManager().getCurrentActivity();
		if (page != null) {
			shadowOf(page).setParent(shell);
		}
		return page;
	}

	/** Picks a menu entry and waits for the page it opens. */
	Activity pick(int id) {
		Activity old = page();
		shell.findViewById(id).performClick();
		// A pick is done only when a different page instance is current and the menu has closed
		// again. The comparison is by identity with the page from before the click.
		waitClock(() -> page() != old && !MainActivity_daily.isMenuOpen);
		return page();
	}

	/** A finger on the shell's window at (x, y). */
	void touch(int action, float x, float y, long time) {
		// The down time and the event time are both set to time, and every event is followed by
		// pass(20), so the clock keeps moving between the events of a gesture.
		shell.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
		pass(20);
	}

	/** A quick drag by dx from (x, y), in five moves. */
	void swipe(float x, float dx, float y) {
		// Worked example: swipe(5, 200, 400) goes down at x=5 and moves to x=45, 85, 125, 165 and
		// 205 at 20 ms steps. It lifts at x=205 with an event time 120 ms after the down.
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, t);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x + dx * i / 5, y, t + 20 * i);
		}
		touch(MotionEvent.ACTION_UP, x + dx, y, t + 120);
	}

	@Test
	public void firstRunOpensTheMenuAndClosesItTwoSecondsLater() {
		shell = Robolectric.buildActivity(MainActivity_daily.class).setup().get();
		// On a first run the menu slides open to slideWidth. It is still open after 1.5 s, and it
		// then closes, leaving first_flag false in the firstsp preferences.
		waitClock(() -> margin() == shell.slideWidth && MainActivity_daily.isMenuOpen);
		pass(1500);
		assertTrue(MainActivity_daily.isMenuOpen);
		waitClock(() -> !MainActivity_daily.isMenuOpen && margin() == -10);
		assertFalse(shell.getSharedPreferences("firstsp", 0).getBoolean("first_flag", true));
	}

	@Test
	public void dragMenuButtonAndTapMoveTheMenu() {
		start();
		// A rightward drag from x=5 at the left edge opens the menu. A tap at x=250 on the
		// pushed-aside page closes it. The sliding-menu broadcast sent from the page toggles it
		// both ways.
		swipe(5, 200, 400);
		waitClock(() -> MainActivity_daily.isMenuOpen && margin() == shell.slideWidth);

		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 250, 400, t);
		touch(MotionEvent.ACTION_UP, 250, 400, t + 50);
		waitClock(() -> !MainActivity_daily.isMenuOpen && margin() == -10);

		page().sendBroadcast(new Intent("action.sliding.menu.clicked"));
		waitClock(() -> MainActivity_daily.isMenuOpen && margin() == shell.slideWidth);
		page().sendBroadcast(new Intent("action.sliding.menu.clicked"));
		waitClock(() -> !MainActivity_daily.isMenuOpen && margin() == -10);
	}

	@Test
	public void aSwipeOverTheHeadlinesPagesThem() {
		start();
		HomePageAct home = (HomePageAct) page();
		waitClock(() -> home.headlineAdapter != null);
		home.headlinePager.restartLoop();
		int item = home.headlinePager.getCurrentItem();
		int[] at = new int[2];
		home.headlinePager.getLocationInWindow(at);
		// Starts 50 px below the pager's top at x=20 and drags 200 px right. The pager must go
		// back exactly one item, and the menu must stay shut, so the pager takes this gesture
		// instead of the shell.
		swipe(20, 200, at[1] + 50);
		assertEquals(item - 1, home.headlinePager.getCurrentItem());
		pass(500);
		assertFalse(MainActivity_daily.isMenuOpen);
	}

	@Test
	public void aLeftSwipeLeavesTheMenuClosed() {
		start();
		page(); // the release over a row opens its article through the page's parent
		// A leftward drag from x=300 must neither open the menu nor move the page, so the margin
		// stays at -10.
		swipe(300, -200, 400);
		pass(500);
		assertFalse(MainActivity_daily.isMenuOpen);
		assertEquals(-10, margin());
	}

	@Test
	public void favouritesShowWhatWasStarredSinceTheirFirstOpening() {
		start();
		// The favourites page is opened once and then left. Two stars are added through
		// FavoriteStore in the meantime. Picking favourites again must return the same instance,
		// which must then list both stars with the later one, 收藏2, at index 0.
		CategoryActivity favorites = (CategoryActivity) pick(R.id.favorite);
		waitClock(() -> favorites.loadingView.getVisibility() == View.GONE);
		pick(R.id.home_page);
		FavoriteStore store = new FavoriteStore(false);
		for (String n : new String[] { "1", "2" }) {
			Article a = new Article();
			a.setTitle("收藏" + n);
			a.setUrl("http://www.newsapp.example/article/" + n + ".html");
			store.add(a);
		}
		store.close();
		assertSame(favorites, pick(R.id.favorite));
		waitClock(() -> favorites.articles.size() == 2);
		assertEquals("收藏2", favorites.articles.get(0).getTitle());
	}

	@Test
	public void menuPicksSwapThePage() {
		start();
		Activity hot = pick(R.id.hotspot);
		// Each menu entry opens its page with its own url extra. The hot-spot page also carries
		// isSubType as true.
		assertEquals("http://www.newsapp.example/api_app_ios_300.php?action=hot", hot.getIntent().getStringExtra("url"));
		assertTrue(hot.getIntent().getBooleanExtra("isSubType", false));
		assertEquals("http://www.magazine.example/api_app_ios_300.php?action=culture",
				pick(R.id.culture_text).getIntent().getStringExtra("url"));
		assertEquals("http://www.newsapp.example/api_app_ios_300.php?action=tag_article_list&tag=%E7%94%9F%E6%B4%BB%20%E4%B8%93%E9%A2%98",
				pick(R.id.life_feature).getIntent().getStringExtra("url"));
		assertTrue(pick(R.id.life_food).getIntent().getStringExtra("url").endsWith("&tag=%E7%BE%8E%E9%A3%9F%7C%E9%A5%AE%E5%93%81"));
		Activity car = pick(R.id.life_car);
		assertEquals("汽车", car.getIntent().getStringExtra("title"));
		// The car page's list comes from the stub server. Waiting for a known row's text shows
		// that the fetch and rendering have finished.
		waitClock(() -> text(car.getWindow().getDecorView(), "小型电动车试驾") != null);
		assertTrue(pick(R.id.favorite).getIntent().getBooleanExtra("isFavorite", false));
		assertTrue(pick(R.id.home_page) instanceof HomePageAct);
		// The register-login entry passes come_in_type 1. Each following pick must yield the named
		// page class.
		assertEquals(1, pick(R.id.register_login).getIntent().getIntExtra("come_in_type", 0));
		assertTrue(pick(R.id.gallery) instanceof PicMainAct);
		assertTrue(pick(R.id.prior) instanceof PriorActivity);
		assertTrue(pick(R.id.setting) instanceof SettingAct);
	}

	@Test
	public void sectionsExpandOneAtATime() {
		start();
		// Opening one section's subclass list collapses any other one. Clicking the open section
		// again collapses it.
		shell.newsActionRl.performClick();
		assertEquals(View.VISIBLE, shell.newsSubclass.getVisibility());
		shell.cultureActionRl.performClick();
		assertEquals(View.VISIBLE, shell.cultureSubclass.getVisibility());
		assertEquals(View.GONE, shell.newsSubclass.getVisibility());
		shell.cultureActionRl.performClick();
		assertEquals(View.GONE, shell.cultureSubclass.getVisibility());
	}

	@Test
	public void searchFromTheBoxAndTheIcon() {
		start();
		shadowOf(shell).setCurrentFocus(shell.searchKeyword);
		shell.searchKeyword.setText("");
		// An empty keyword only raises the can_not_be_null toast.
		shell.searchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(shell.getString(R.string.can_not_be_null), ShadowToast.getTextOfLatestToast());

		shell.searchKeyword.setText("手机");
		shell.searchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A search swaps in a CategoryActivity whose url ends with the keyword URL-encoded as the
		// q parameter, and it closes the menu.
		waitClock(() -> page() instanceof CategoryActivity && !MainActivity_daily.isMenuOpen);
		Activity result = page();
		assertTrue(result.getIntent().getStringExtra("url").endsWith("&q=%E6%89%8B%E6%9C%BA"));
		waitClock(() -> text(result.getWindow().getDecorView(), "新款手机的十个细节") != null);

		shell.searchKeyword.setText("电影");
		// The search button acts like the editor action and must produce a new page instance
		// showing the matching result.
		shell.searchButton.performClick();
		waitClock(() -> page() != result && text(page().getWindow().getDecorView(), "年度十佳电影") != null);
	}

	@Test
	public void backAsksBeforeLeaving() {
		start();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// On the shell, back is consumed by onKeyDown and only raises a confirmation dialog. The
		// negative button dismisses it and keeps the shell, while the positive button finishes the
		// shell.
		assertTrue(shell.onKeyDown(KeyEvent.KEYCODE_BACK, down));
		shell.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shell.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		pass(50);
		assertFalse(dialog.isShowing());
		assertFalse(shell.isFinishing());
		shell.onKeyDown(KeyEvent.KEYCODE_BACK, down);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pass(50);
		assertTrue(shell.isFinishing());
	}
}
