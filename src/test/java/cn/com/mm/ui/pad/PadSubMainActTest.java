/*
 * Tests PadSubMainAct_new, the issue screen opened from a cover, in one long scenario. The
 * msg_index extra picks the starting issue. Once the adapter loads, the test checks the header and
 * the ad slots, then pages with the arrow buttons. It then finds the section grid for the shown
 * issue, opens a tab screen from it, and uses the favourites and settings buttons. At the end it
 * feeds back result code 2, which must finish this screen with the same code.
 */
package cn.com.mm.ui.pad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.com.mm.TestSupport;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PadSubMainActTest extends TestSupport {
	@Test
	public void pagesSectionGridsAndOpensATab() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PadSubMainAct_new.class).putExtra("msg_index", 1);
		ActivityController<PadSubMainAct_new> c = Robolectric.buildActivity(PadSubMainAct_new.class, i).setup();
		PadSubMainAct_new a = c.get();
		// The pager is filled after loading, so the wait covers both the adapter and the header
		// showing the second issue.
		waitFor(() -> a.adapter != null && "第二期".equals(a.subtitleText.getText().toString()));
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals("城市画报", a.titleText.getText().toString());
		// Slot 1 shows an ad titled 旅行 and slot 2 is invisible; a click on slot 0 opens PadAdAct
		// for page c8.
		assertEquals(View.VISIBLE, a.pageLayout.getChildAt(1).getVisibility());
		assertEquals("旅行", ((TextView) a.pageLayout.getChildAt(1).findViewById(R.id.p_ad_text)).getText().toString());
		assertEquals(View.INVISIBLE, a.pageLayout.getChildAt(2).getVisibility());
		a.pageLayout.getChildAt(0).performClick();
		Intent ad = shadowOf(a).getNextStartedActivity();
		assertEquals(PadAdAct.class.getName(), ad.getComponent().getClassName());
		assertEquals("http://pad.magazine.example/pad_page.php?id=c8", ad.getStringExtra("url"));

		a.findViewById(R.id.to_right_imagebutton).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertEquals("第三期", a.subtitleText.getText().toString());
		a.findViewById(R.id.to_right_imagebutton).performClick();
		// The right arrow does nothing on the last issue, index 2.
		assertEquals("stops at the last", 2, a.viewPager.getCurrentItem());
		a.findViewById(R.id.to_left_imagebutton).performClick();
		shadowOf(a.getMainLooper()).idle();
		assertEquals("第二期", a.subtitleText.getText().toString());

		GridView grid = null;
		// The pager keeps several issue pages as children; the loop takes the first grid whose
		// adapter holds two items, the one expected for the second issue.
		for (int p = 0; p < a.viewPager.getChildCount() && grid == null; p++) {
			GridView g = a.viewPager.getChildAt(p).findViewById(R.id.p_sub_main_grid);
			if (g.getAdapter() != null && g.getAdapter().getCount() == 2) grid = g;
		}
		assertNotNull(grid);
		// A new cell for a cached thumbnail drops its spinner too.
		GridView g = grid;
		// g holds grid in an effectively final local so the lambda can read it; the wait is for
		// the first cell's spinner to go.
		waitFor(() -> g.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
		// Passing no recycled view makes the adapter build a fresh cell, whose spinner must also
		// go once its cached thumbnail is shown.
		View cell = grid.getAdapter().getView(0, null, grid);
		shadowOf(a.getMainLooper()).idle();
		assertEquals(View.GONE, cell.findViewById(R.id.progressBar).getVisibility());
		grid.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult tab = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(PadTabAct.class.getName(), tab.intent.getComponent().getClassName());
		// Grid clicks start PadTabAct for a result with request code 1, passing item 1's article
		// list address, serial and category id.
		assertEquals(1, tab.requestCode);
		assertEquals("http://pad.magazine.example/pad_curtains.php?article=a5", tab.intent.getStringExtra("article_list"));
		assertEquals("city", tab.intent.getStringExtra("serial"));
		assertEquals("102", tab.intent.getStringExtra("category_id"));

		a.findViewById(R.id.p_main_store).performClick();
		assertEquals(PadStoreAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.p_main_setting).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.p_support).performClick();
		assertEquals("http://www.magazine.example/support.html", shadowOf((WebView) d.findViewById(R.id.p_info_content)).getLastLoadedUrl());
		d.findViewById(R.id.p_setting_finish).performClick();
		assertFalse(d.isShowing());

		// Home on an article page unwinds through this screen.
		shadowOf(a).receiveResult(tab.intent, 2, null);
		// Result code 2 from the tab screen finishes this activity and passes 2 on to its own
		// caller.
		assertTrue(a.isFinishing());
		assertEquals(2, shadowOf(a).getResultCode());
	}
}
