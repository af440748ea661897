/*
 * Drives the tablet section screen PadTabAct on a landscape 1280x800dp configuration. Intent
 * extras give it a curtain list URL, a serial and a category id, and each test waits with
 * TestSupport.waitFor until the background load has hidden the progress bar. The first test checks
 * the header texts and the list built from the visible curtains. It then checks that picking a row
 * starts PadEntryAct for a result with the curtain list and an index, and that the result code is
 * passed back. The second test covers a list with one curtain and a list that parses to none.
 */
package cn.com.mm.ui.pad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Curtain;
import cn.com.mm.uitz.R;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PadTabActTest extends TestSupport {
	@Test
	public void headerAndVisibleCurtainsOpenPages() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PadTabAct.class)
				.putExtra("article_list", "http://pad.magazine.example/pad_curtains.php?article=a1")
				.putExtra("serial", "city").putExtra("category_id", "101");
		PadTabAct a = Robolectric.buildActivity(PadTabAct.class, i).setup().get();
		// Both conditions are awaited because the test reads the adapter next, and a hidden
		// progress bar alone does not show that the adapter has been set.
		waitFor(() -> a.progressBar.getVisibility() == View.GONE && a.listView.getAdapter() != null);
		assertEquals("老街的早晨", a.headerTitle.getText().toString());
		assertEquals("清晨六点，老街醒来。", a.headerIntro.getText().toString());
		// header + the two visible curtains after it (the hidden one is skipped)
		assertEquals(3, a.listView.getAdapter().getCount());
		assertEquals("巷口的裁缝", ((Curtain) a.listView.getAdapter().getItem(1)).title);

		// Position 2 is the second visible curtain, yet the intent carries all three parsed
		// curtains, so the index must point into that full list and not into the adapter.
		a.listView.performItemClick(null, 2, 2);
		ShadowActivity.IntentForResult entry = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(PadEntryAct.class.getName(), entry.intent.getComponent().getClassName());
		assertEquals(1, entry.requestCode);
		List curtains = (List) entry.intent.getSerializableExtra("curtains");
		assertEquals(3, curtains.size());
		assertEquals("夜市地图", ((Curtain) curtains.get(entry.intent.getIntExtra("index", -1))).title);

		// Result code 2 from the entry screen makes this activity finish and set the same code as
		// its own result.
		shadowOf(a).receiveResult(entry.intent, 2, null);
		assertTrue(a.isFinishing());
		assertEquals(2, shadowOf(a).getResultCode());
	}

	@Test
	public void singleOrNoCurtain() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PadTabAct.class)
				.putExtra("article_list", "http://pad.magazine.example/pad_curtains.php?article=a3")
				.putExtra("serial", "city").putExtra("category_id", "103");
		PadTabAct a = Robolectric.buildActivity(PadTabAct.class, i).setup().get();
		waitFor(() -> a.progressBar.getVisibility() == View.GONE);
		assertEquals("一把椅子", a.headerTitle.getText().toString());
		assertEquals(1, a.listView.getAdapter().getCount());

		// Only the list URL changes on the reused intent, so the serial and category id stay as
		// before.
		i.putExtra("article_list", "http://pad.magazine.example/pad_curtains.php?article=none");
		PadTabAct b = Robolectric.buildActivity(PadTabAct.class, i).setup().get();
		waitFor(() -> b.progressBar.getVisibility() == View.GONE);
		// With no curtains parsed the field stays null, and the back button still finishes the
		// screen.
		assertNull(b.curtains);
		b.findViewById(R.id.p_section_back).performClick();
		assertTrue(b.isFinishing());
	}
}
