package cn.com.mm.ui.phone.browse;

import static cn.com.mm.ui.phone.Screens.texts;
import static cn.com.mm.ui.phone.Screens.waitFor;
import static cn.com.mm.ui.phone.Screens.waitForText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.EntryActivity;
import cn.com.mm.uitz.R;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchScreenTest {
	private ContentServer server;
	private Activity activity;
	private MyViewFlipper flipper;

	@Before
	public void start() throws Exception {
		server = new ContentServer().start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		flipper = new MyViewFlipper(activity, null);
		activity.setContentView(flipper);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void searchResultsErrorsAndEmpty() throws Exception {
		SearchScreen screen = new SearchScreen(activity, PageConfig.tabs().get(3), flipper, new Handler(Looper.getMainLooper()));
		View button = flipper.findViewById(R.id.search_btn);
		button.performClick();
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
		screen.input.setText("一二三四五六七八九十一二三四五六七八九十一");
		button.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(error.getWindow().getDecorView()).contains("关键字太长"));
	}

}
