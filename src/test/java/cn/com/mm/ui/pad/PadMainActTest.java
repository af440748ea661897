/*
 * Tests the older tablet home screen, PadMainAct, and the screens it opens. The cover gallery is
 * filled from the magazine server, and only a click on the selected cover starts PadSectionAct for
 * that issue. The print and favourites buttons start their own screens, and the print grid opens
 * pictures. PadSectionAct is then built from the captured intent to check that picking a section
 * on the left reloads the page list on the right. A second test works the settings dialog: a
 * mailto link becomes a send intent, and a toast confirms the cache clean.
 */
package cn.com.mm.ui.pad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Category2;
import cn.com.mm.ui.pad.print.PadPrintMainAct;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PadMainActTest extends TestSupport {
	@Test
	public void coversOpenSectionsPrintAndFavourites() throws Exception {
		PadMainAct a = Robolectric.buildActivity(PadMainAct.class).setup().get();
		// The gallery is filled after loading, so the test waits for all three covers.
		waitFor(() -> a.gallery.getAdapter() != null && a.gallery.getAdapter().getCount() == 3);
		a.gallery.setSelection(1);
		// Idling lets the selection callback run, so the click at position 1 lands on the selected
		// cover.
		shadowOf(a.getMainLooper()).idle();
		a.gallery.performItemClick(null, 1, 1);
		Intent section = shadowOf(a).getNextStartedActivity();
		assertEquals(PadSectionAct.class.getName(), section.getComponent().getClassName());
		// The Category2 extra carries the second issue's full title.
		assertEquals("城市画报 第二期", ((Category2) section.getSerializableExtra("magazine")).getTitle());
		a.gallery.performItemClick(null, 0, 0);
		// A click on a cover that is not selected starts nothing.
		assertNull("only the selected cover opens", shadowOf(a).getNextStartedActivity());

		a.findViewById(R.id.p_main_print).performClick();
		Intent print = shadowOf(a).getNextStartedActivity();
		assertEquals(PadPrintMainAct.class.getName(), print.getComponent().getClassName());
		// The print screen is built from the captured intent, so it gets the same extras the main
		// screen set.
		PadPrintMainAct p = Robolectric.buildActivity(PadPrintMainAct.class, print).setup().get();
		GridView grid = p.findViewById(R.id.p_print_grid);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertEquals("http://pad.magazine.example/img/a4.png", shadowOf(p).getNextStartedActivity().getStringExtra("url"));
		a.findViewById(R.id.p_main_store).performClick();
		assertEquals(PadStoreAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The sections of the second issue; the first one's pages on the right.
		PadSectionAct s = Robolectric.buildActivity(PadSectionAct.class, section).setup().get();
		// The second issue has two sections, and the right list fills with the first section's
		// pages after loading.
		assertEquals(2, s.leftList.getAdapter().getCount());
		waitFor(() -> s.rightList.getAdapter() != null);
		assertEquals(2, s.rightList.getAdapter().getCount());
		s.leftList.performItemClick(null, 1, 1);
		// Picking the second section reloads the right list with one page, whose click passes a
		// one-curtain list to PadEntryAct.
		waitFor(() -> s.rightList.getAdapter().getCount() == 1);
		s.rightList.performItemClick(null, 0, 0);
		Intent entry = shadowOf(s).getNextStartedActivity();
		assertEquals(PadEntryAct.class.getName(), entry.getComponent().getClassName());
		assertEquals(1, ((java.util.List) entry.getSerializableExtra("curtains")).size());
	}

	@Test
	public void settingsDialog() throws Exception {
		PadMainAct a = Robolectric.buildActivity(PadMainAct.class).setup().get();
		a.findViewById(R.id.p_main_setting).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("1.0", ((TextView) d.findViewById(R.id.p_setting_version)).getText().toString());
		WebView web = d.findViewById(R.id.p_info_content);
		d.findViewById(R.id.p_about).performClick();
		assertEquals("http://www.magazine.example/about.html", shadowOf(web).getLastLoadedUrl());
		// While about is shown, the info title is the about_bundpic string.
		assertEquals(a.getString(R.string.about_bundpic), ((TextView) d.findViewById(R.id.p_info_title)).getText().toString());
		d.findViewById(R.id.p_info_back).performClick();
		d.findViewById(R.id.p_support).performClick();
		shadowOf(a.getMainLooper()).idle();
		// Tapping support shows a loading toast, which is seen only after idling.
		assertEquals("正在加载…", ShadowToast.getTextOfLatestToast());
		// The subject query of the mailto link becomes EXTRA_SUBJECT on a send intent.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@magazine.example?subject=hi");
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		d.findViewById(R.id.p_cache_clean).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(a.getMainLooper()).idle();
		// The clean reports by toast once the work posted by the confirm click has run.
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.p_setting_finish).performClick();
		assertFalse(d.isShowing());
		// Finishing the settings closes only the dialog; the activity keeps running.
		assertFalse(a.isFinishing());
	}
}
