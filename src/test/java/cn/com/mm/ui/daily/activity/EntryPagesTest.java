/*
 * Checks the three screens an article opens: the picture viewer with its large image and download
 * progress, the link browser including a PDF link, and the ad browser. Each test starts the screen
 * directly with the extras the article page would send.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.mm.TestSupport;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.uitz.R;

/** The pages the article opens: picture viewer, link browser with PDF, ad browser. */
@RunWith(RobolectricTestRunner.class)
public class EntryPagesTest extends TestSupport {
	@Test
	public void pictureViewerShowsSmallThenLargeWithProgressAndTapCloses() throws Exception {
		Intent intent = new Intent().putExtra("imageUrl", "http://www.newsapp.example/daily/img/1001.png")
				.putExtra("largeImage", "http://www.newsapp.example/daily/img/@2x/1001.png")
				.putExtra("imageWidth", 320).putExtra("imageHeight", 240);
		DailyTouchPicAct pic = start(DailyTouchPicAct.class, intent);
		// The first viewer is done only when the large image is shown and both its loading and
		// download views are hidden.
		waitFor(() -> pic.touchView.largeImageShown && pic.loadingView.getVisibility() == View.GONE
				&& pic.downloadView.getVisibility() == View.GONE);
		// a large image still coming: its progress shows over the small one
		DailyTouchPicAct slow = start(DailyTouchPicAct.class,
				new Intent(intent).putExtra("largeImage", "http://www.newsapp.example/daily/img/@2x/none.png"));
		// The large image "none.png" never arrives. The progress broadcast carries that URL and 40
		// %, so the download view must show 40 while the large image stays unshown.
		slow.sendBroadcast(new Intent("action.download.percent").putExtra("url", slow.largeImageUrl).putExtra("percent", 40));
		waitFor(() -> slow.downloadView.getVisibility() == View.VISIBLE);
		assertEquals(40, slow.downloadView.percent);
		assertFalse(slow.touchView.largeImageShown);
		// A single tap through TouchStateListener closes the viewer.
		new TouchStateListener(pic).onSingleTap();
		assertTrue(pic.isFinishing());
	}

	@Test
	public void linkBrowserLoadsPageDeclinesFlashAndGoesBack() throws Exception {
		String link = "http://www.newsapp.example/daily/article/link.html";
		EntryHrefAct href = start(EntryHrefAct.class, new Intent().putExtra("url", link));
		assertEquals(link, shadowOf(href.webView).getLastLoadedUrl());
		// The browser must not save passwords.
		assertFalse(href.webView.getSettings().getSavePassword());
		// Opening the browser shows a dialog. Pressing its negative button, the flash decline,
		// must close it.
		AlertDialog flash = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		flash.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(flash.isShowing());
		// Refreshing shows the progress bar again before the back button closes the screen.
		href.findViewById(R.id.entry_refresh).performClick();
		assertEquals(View.VISIBLE, href.progressBar.getVisibility());
		href.findViewById(R.id.entry_back).performClick();
		assertTrue(href.isFinishing());
	}

	@Test
	public void pdfLinkIsDownloadedAndShownPageByPage() throws Exception {
		// A .pdf link is not shown in the WebView. It is downloaded and rendered into
		// pdf_container, and the progress bar and WebView are hidden.
		EntryHrefAct pdf = start(EntryHrefAct.class, new Intent().putExtra("url", "http://www.newsapp.example/daily/doc/1001.pdf"));
		ViewGroup container = (ViewGroup) pdf.findViewById(R.id.pdf_container);
		waitFor(() -> container.getChildCount() == 1);
		ViewGroup pages = (ViewGroup) container.getChildAt(0);
		// The rendered group has one child per page. The second child's label reads "第 2 页 / 2",
		// so the labels number pages from 1 out of the total.
		assertEquals(2, pages.getChildCount());
		assertEquals("第 2 页 / 2", ((TextView) pages.getChildAt(1)).getText().toString());
		assertEquals(View.GONE, pdf.progressBar.getVisibility());
		assertEquals(View.GONE, pdf.webView.getVisibility());
	}

	@Test
	public void adBrowserLoadsAndCloses() {
		// Type "ad" opens the ad URL as is in the inner WebView, and the close button finishes the
		// screen.
		InnerWebViewActivity inner = start(InnerWebViewActivity.class,
				new Intent().putExtra("url", "http://www.newsapp.example/daily/ad/top.html").putExtra("type", "ad"));
		assertEquals("http://www.newsapp.example/daily/ad/top.html",
				shadowOf((android.webkit.WebView) inner.findViewById(R.id.inner_webview)).getLastLoadedUrl());
		inner.findViewById(R.id.inner_webview_close).performClick();
		assertTrue(inner.isFinishing());
	}
}
