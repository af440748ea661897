/*
 * Runs the tabbed home screen MainActivity_new. It has five tabs in a GridView, each showing one
 * child of the tab_content container, and the chosen tab's icon switches to its on drawable. The
 * tests cover tab switching and how favourite buttons on the home page follow FavoriteStore after
 * an article result. They also cover how the favourites tab follows removals made on the home
 * page, the options menu, and the update prompt that downloads a file and starts an install
 * intent. Page texts are read through Screens, which only counts visible views.
 */
package cn.com.mm.ui.phone;

import static cn.com.mm.ui.phone.Screens.texts;
import static cn.com.mm.ui.phone.Screens.waitForText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.mm.TestSupport;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest extends TestSupport {
	/**
	 * Reads the resource id the tab icon drawable was created from, so the plain and highlighted
	 * icons can be told apart.
	 */
	private static int iconOf(GridView bar, int tab) {
		return shadowOf(((ImageView) bar.getChildAt(tab).findViewById(R.id.tabbar_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tabShowsItsPageAndHighlights() throws Exception {
		MainActivity_new a = Robolectric.buildActivity(MainActivity_new.class).setup().get();
		ViewGroup content = a.findViewById(R.id.tab_content);
		GridView bar = a.findViewById(R.id.tab_bar);
		// The home page loads in the background, so the test waits for an article title to appear.
		waitForText(content.getChildAt(0), "城市里的老书店");
		assertEquals(5, bar.getChildCount());
		assertEquals(R.drawable.tab_index_on, iconOf(bar, 0));
		bar.performItemClick(bar.getChildAt(1), 1, 1);
		assertEquals(View.GONE, content.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
		assertEquals(R.drawable.tab_feature_on, iconOf(bar, 1));
		assertEquals(R.drawable.tab_index, iconOf(bar, 0));
		// The tab that loses the selection has its background cleared.
		assertNull(bar.getChildAt(0).getBackground());
		waitForText(content.getChildAt(1), "城市里的老书店");
		assertEquals(View.VISIBLE, content.getChildAt(1).findViewById(R.id.index_categories_img).getVisibility());
		// The second tab shows the same article plus a category label and image that the home page
		// lacks.
		assertTrue(texts(content.getChildAt(1)).contains("阅读"));
		assertFalse(texts(content.getChildAt(0)).contains("阅读"));
	}

	@Test
	public void articleResultRedrawsFavouriteButtons() throws Exception {
		MainActivity_new a = Robolectric.buildActivity(MainActivity_new.class).setup().get();
		ViewGroup home = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_content)).getChildAt(0);
		waitForText(home, "城市里的老书店");
		TextView store = home.findViewById(R.id.store);
		// Tapping store adds the article and flips the button text.
		store.performClick();
		assertEquals("取消收藏", store.getText().toString());
		FavoriteStore favourites = new FavoriteStore(false);
		// The entry is removed without the screen knowing. The result with request 4 and code 5
		// then makes the home page read the store again and show the plain label.
		favourites.remove("http://m.magazine.example/article/1.html");
		favourites.close();
		a.onActivityResult(4, 5, null);
		waitFor(() -> "收藏".equals(((TextView) home.findViewById(R.id.store)).getText().toString()));
	}

	@Test
	public void favouritesEmptiedOnHomeShowEmpty() throws Exception {
		MainActivity_new a = Robolectric.buildActivity(MainActivity_new.class).setup().get();
		ViewGroup content = a.findViewById(R.id.tab_content);
		GridView bar = a.findViewById(R.id.tab_bar);
		waitForText(content.getChildAt(0), "城市里的老书店");
		TextView store = content.getChildAt(0).findViewById(R.id.store);
		// Favouriting from home makes the article appear on the favourites tab, the fourth one.
		store.performClick();
		bar.performItemClick(bar.getChildAt(3), 3, 3);
		waitForText(content.getChildAt(3), "城市里的老书店");
		bar.performItemClick(bar.getChildAt(0), 0, 0);
		// Unfavouriting from home while that tab is hidden must drop the article when the tab
		// opens again.
		store.performClick();
		bar.performItemClick(bar.getChildAt(3), 3, 3);
		waitFor(() -> !texts(content.getChildAt(3)).contains("城市里的老书店"));
	}

	@Test
	public void menuOpensSettings() {
		MainActivity_new a = Robolectric.buildActivity(MainActivity_new.class).setup().get();
		// Menu.FIRST is the id of the settings item.
		assertTrue(shadowOf(a).clickMenuItem(Menu.FIRST));
		assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updatePromptDownloadsAndInstalls() throws Exception {
		MainActivity_new a = Robolectric.buildActivity(MainActivity_new.class).setup().get();
		// The update check runs in the background and shows a dialog that names version 2.0.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains(a.getString(R.string.update_text, "2.0")));
		// Accepting starts the download with a progress dialog. Once the file is written, an
		// install intent for it is started and the dialog is dismissed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("Magazine", a.updateFileName);
		// The install intent's data path points at the downloaded file, whose bytes are compared
		// with the served content.
		assertEquals("APK stand-in file\n", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
		assertFalse(a.progressDialog.isShowing());
	}
}
