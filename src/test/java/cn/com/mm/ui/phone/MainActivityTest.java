/*
 * Runs the older tabbed screen MainActivity, mostly its favourites tab (the third), whose list is
 * the static MainActivity.listView. Favourites are written straight into FavoriteStore, and the
 * tab reloads them only when onActivityResult gets request 4 with result code 5. A long press asks
 * for confirmation and removes that article from the store. The last test dismisses the update
 * prompt.
 */
package cn.com.mm.ui.phone;

import static cn.com.mm.ui.phone.Screens.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {
	/**
	 * Stores a favourite with only a url and a title, and closes the store so the activity's next
	 * read sees it.
	 */
	static void favourite(String url, String title) {
		Article article = new Article();
		article.setUrl(url);
		article.setTitle(title);
		FavoriteStore store = new FavoriteStore(false);
		store.add(article);
		store.close();
	}

	/**
	 * Opens its own store to check membership and closes it before returning.
	 */
	private static boolean stored(String url) {
		FavoriteStore store = new FavoriteStore(true);
		boolean stored = store.contains(url);
		store.close();
		return stored;
	}

	@Test
	public void favouritesTabListsAndDeletesOnLongPress() throws Exception {
		favourite("http://m.magazine.example/article/1.html", "城市里的老书店");
		favourite("http://m.magazine.example/article/2.html", "夏季餐桌");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView bar = a.findViewById(R.id.tab_bar);
		ViewGroup content = a.findViewById(R.id.tab_content);
		// The tab bar fills later, so clicks wait until all five cells exist.
		waitFor(() -> bar.getChildCount() == 5);
		bar.performItemClick(bar.getChildAt(2), 2, 2);
		ImageView icon = bar.getChildAt(2).findViewById(R.id.tabbar_img);
		assertEquals(R.drawable.tab_store_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, content.getChildAt(2).getVisibility());
		// listView is static, so it is reached through the class rather than the activity
		// instance.
		waitFor(() -> MainActivity.listView.getChildCount() == 2);
		// The favourite added last is listed first.
		assertEquals("夏季餐桌", ((cn.com.mm.bean.Article) MainActivity.listView.getItemAtPosition(0)).getTitle());
		MainActivity.listView.getOnItemLongClickListener().onItemLongClick(MainActivity.listView, MainActivity.listView.getChildAt(0), 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming removes only the pressed entry and shows the cancel toast.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> MainActivity.listView.getChildCount() == 1);
		assertFalse(stored("http://m.magazine.example/article/2.html"));
		assertTrue(stored("http://m.magazine.example/article/1.html"));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void articleResultReloadsFavourites() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView bar = a.findViewById(R.id.tab_bar);
		waitFor(() -> bar.getChildCount() == 5);
		bar.performItemClick(bar.getChildAt(2), 2, 2);
		favourite("http://m.magazine.example/article/5.html", "博物馆之夜");
		// Result code 0 does not reload, so the newly added favourite is not listed yet.
		a.onActivityResult(4, 0, null);
		assertEquals(0, MainActivity.listView.getCount());
		a.onActivityResult(4, 5, null);
		waitFor(() -> texts(MainActivity.listView).contains("博物馆之夜"));
	}

	@Test
	public void favouritesEmptiedElsewhereShowEmpty() throws Exception {
		favourite("http://m.magazine.example/article/5.html", "博物馆之夜");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView bar = a.findViewById(R.id.tab_bar);
		waitFor(() -> bar.getChildCount() == 5);
		bar.performItemClick(bar.getChildAt(2), 2, 2);
		FavoriteStore store = new FavoriteStore(false);
		store.remove("http://m.magazine.example/article/5.html");
		store.close();
		// A reload after the only favourite was removed leaves an empty list rather than the stale
		// row.
		a.onActivityResult(4, 5, null);
		assertEquals(0, MainActivity.listView.getCount());
	}

	@Test
	public void updateLaterClosesPrompt() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains(a.getString(R.string.update_text, "2.0")));
		// Choosing later only closes the dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !dialog.isShowing());
	}
}
