/*
 * Shows the URL from the intent's "url" extra in a WebView with JavaScript enabled. The close
 * button is handled by InnerWebViewCloseListener.
 */
package cn.com.mm.ui.daily.share;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.uitz.R;

/** In-app browser for ads and shares (extras url; type "ad" and udid for an ad). */
public class InnerWebViewActivity extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inner_webview_dailyentry);
		webView = (WebView) findViewById(R.id.inner_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());
		findViewById(R.id.inner_webview_close).setOnClickListener(new InnerWebViewCloseListener(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
