/*
 * Checks InfoActivity, a WebView screen opened with a URL and a title extra. It loads the URL, and
 * its back button finishes it. Its WebViewClient sends tel: links to the dialer, mailto: links to
 * a mail intent that carries the subject query, and all other links into the same WebView. Page
 * start and finish show and hide the progress bar once the main looper has run.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
	private InfoActivity start() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
				.putExtra("url", "http://www.magazine.example/about.html").putExtra("info_title_text", "关于");
		return Robolectric.buildActivity(InfoActivity.class, i).setup().get();
	}

	@Test
	public void loadsUrlAndGoesBack() {
		InfoActivity a = start();
		WebView web = a.findViewById(R.id.info_content);
		assertEquals("http://www.magazine.example/about.html", shadowOf(web).getLastLoadedUrl());
		a.findViewById(R.id.info_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void linksByScheme() {
		InfoActivity a = start();
		WebView web = a.findViewById(R.id.info_content);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Returning true means the WebView does not load the tel: link itself.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:12345"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
		// The subject parameter of the mailto link becomes EXTRA_SUBJECT.
		client.shouldOverrideUrlLoading(web, "mailto:ed@mag.example?subject=hi");
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals("hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		client.shouldOverrideUrlLoading(web, "http://www.magazine.example/next.html");
		assertEquals("http://www.magazine.example/next.html", shadowOf(web).getLastLoadedUrl());
		client.onPageStarted(web, "http://www.magazine.example/next.html", null);
		// Progress bar changes are applied on the main looper, so it is idled before each check.
		shadowOf(a.getMainLooper()).idle();
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		client.onPageFinished(web, "http://www.magazine.example/next.html");
		shadowOf(a.getMainLooper()).idle();
		assertEquals(View.GONE, a.progressBar.getVisibility());
	}
}
