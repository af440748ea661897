/*
 * WebViewClient for EntryHrefAct that ties the progress bar to page loads. Each new page shows the
 * bar again, and each finished page hides it, including pages reached through links.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the progress bar while a page loads. */
final class PdfWebViewClient extends WebViewClient {
	final EntryHrefAct activity;

	PdfWebViewClient(EntryHrefAct a) {
		activity = a;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
