/*
 * Tests the tablet article screens under a 1280x800 landscape configuration. The entry screen is
 * built from curtains fetched and parsed from the magazine server, and the index extra picks the
 * page shown first. The tests then call its WebViewClient by hand to check the page spinner and
 * the jscall links, which open the picture or video screen or a view intent. A page kept as a
 * favourite is checked through PadStoreAct. A second test covers the picture, video and ad screens
 * on their own.
 */
package cn.com.mm.ui.pad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Curtain;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.parse.CurtainParser;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PadEntryActTest extends TestSupport {
	/**
	 * Loads the curtains for article a2 and wraps them in an ArrayList so they go in as a
	 * Serializable extra; index picks the starting page.
	 */
	private static Intent pages(int index) throws Exception {
		ArrayList curtains = new ArrayList(CurtainParser.parseCurtains(
				HttpUtil.get("http://pad.magazine.example/pad_curtains.php?article=a2")));
		return new Intent(RuntimeEnvironment.getApplication(), PadEntryAct.class).putExtra("curtains", curtains).putExtra("index", index);
	}

	@Test
	public void pagesLinksPictureFavouriteAndHome() throws Exception {
		PadEntryAct a = Robolectric.buildActivity(PadEntryAct.class, pages(1)).setup().get();
		assertEquals("骑车上班", ((TextView) a.findViewById(R.id.p_entry_title)).getText().toString());
		// The pager keeps neighbouring pages as children, so the loop picks the WebView that
		// loaded page c6 rather than trusting the last child.
		WebView web = (WebView) a.pageView.getChildAt(a.pageView.getChildCount() - 1);
		for (int i = 0; i < a.pageView.getChildCount(); i++) {
			WebView w = (WebView) a.pageView.getChildAt(i);
			if ("http://pad.magazine.example/pad_page.php?id=c6".equals(shadowOf(w).getLastLoadedUrl())) web = w;
		}
		assertEquals("http://pad.magazine.example/pad_page.php?id=c6", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The spinner stays until onPageFinished is called, which the test does by hand because no
		// page really loads.
		assertEquals(View.VISIBLE, a.pageView.progressBar.getVisibility());
		client.onPageFinished(web, "http://pad.magazine.example/pad_page.php?id=c6");
		assertEquals(View.GONE, a.pageView.progressBar.getVisibility());

		// jscall links are handled by the app and return true, and the scheme is matched without
		// regard to case, as the JSCall link below shows; jsonURL opens the picture screen with
		// the page title.
		assertTrue(client.shouldOverrideUrlLoading(web, "jscall://jsonURL=http://pad.magazine.example/img/pic/c6.png"));
		Intent pic = shadowOf(a).getNextStartedActivity();
		assertEquals(PadPicAct.class.getName(), pic.getComponent().getClassName());
		assertEquals("http://pad.magazine.example/img/pic/c6.png", pic.getStringExtra("url"));
		assertEquals("骑车上班", pic.getStringExtra("title"));
		assertTrue(client.shouldOverrideUrlLoading(web, "jscall://openurl=http://www.magazine.example/tailor.html"));
		// openurl hands the address to a view intent, read back as the intent's data.
		assertEquals("http://www.magazine.example/tailor.html", shadowOf(a).getNextStartedActivity().getDataString());
		assertTrue(client.shouldOverrideUrlLoading(web, "JSCall://OpenVideoForAndroid=http://pad.magazine.example/video/v1.mp4"));
		Intent video = shadowOf(a).getNextStartedActivity();
		assertEquals(PadVideoAct.class.getName(), video.getComponent().getClassName());
		assertEquals("http://pad.magazine.example/video/v1.mp4", video.getStringExtra("url"));
		// Plain http links return false, which leaves loading to the WebView itself.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.magazine.example/about.html"));
		assertNotEquals("left to the web view", "http://www.magazine.example/about.html", shadowOf(web).getLastLoadedUrl());

		// The picture button opens the current page's picture, the same c6 image.
		a.findViewById(R.id.p_entry_pic).performClick();
		assertEquals("http://pad.magazine.example/img/pic/c6.png", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
		a.pageView.setCurrentItem(0);
		// Idling lets the page-change callback run, which sets the title for the first page.
		shadowOf(a.getMainLooper()).idle();
		assertEquals("屋顶花园", ((TextView) a.findViewById(R.id.p_entry_title)).getText().toString());
		// Keeps the first page, c5, as a favourite for the store list checked below.
		a.findViewById(R.id.p_entry_store).performClick();

		a.findViewById(R.id.p_entry_home).performClick();
		assertTrue(a.isFinishing());
		// Home finishes with result code 2, the same code PadSubMainAct_new passes on in its own
		// test.
		assertEquals(2, shadowOf(a).getResultCode());

		// The favourites list holds the page kept, and opens it.
		PadStoreAct store = Robolectric.buildActivity(PadStoreAct.class).setup().get();
		ListView list = store.findViewById(R.id.p_store_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("屋顶花园", list.getAdapter().getItem(0));
		// The opened entry gets a curtain list whose first item is page c5.
		list.performItemClick(null, 0, 0);
		Intent entry = shadowOf(store).getNextStartedActivity();
		assertEquals("http://pad.magazine.example/pad_page.php?id=c5",
				((Curtain) ((java.util.List) entry.getSerializableExtra("curtains")).get(0)).url);
	}

	@Test
	public void pictureVideoAdAndPrint() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PadPicAct.class)
				.putExtra("url", "http://pad.magazine.example/img/pic/c1.png").putExtra("title", "老街的早晨");
		PadPicAct pic = Robolectric.buildActivity(PadPicAct.class, i).setup().get();
		// The image loads in the background, and the spinner going away marks it done.
		waitFor(() -> pic.progressBar.getVisibility() == View.GONE);
		assertNotNull(((ImageView) pic.findViewById(R.id.p_pic_img)).getDrawable());
		assertEquals("老街的早晨", ((TextView) pic.findViewById(R.id.p_pic_title)).getText().toString());
		pic.findViewById(R.id.p_pic_back).performClick();
		assertTrue(pic.isFinishing());

		i = new Intent(RuntimeEnvironment.getApplication(), PadVideoAct.class).putExtra("url", "http://pad.magazine.example/video/v1.mp4");
		PadVideoAct video = Robolectric.buildActivity(PadVideoAct.class, i).setup().get();
		// The video screen hands the address straight to its VideoView.
		assertEquals("http://pad.magazine.example/video/v1.mp4", shadowOf(video.videoView).getVideoURIString());

		i = new Intent(RuntimeEnvironment.getApplication(), PadAdAct.class).putExtra("url", "http://pad.magazine.example/pad_page.php?id=c8");
		PadAdAct ad = Robolectric.buildActivity(PadAdAct.class, i).setup().get();
		assertEquals("http://pad.magazine.example/pad_page.php?id=c8", shadowOf((WebView) ad.findViewById(R.id.p_ad_web)).getLastLoadedUrl());
		ad.findViewById(R.id.p_ad_close).performClick();
		assertTrue(ad.isFinishing());
	}
}
