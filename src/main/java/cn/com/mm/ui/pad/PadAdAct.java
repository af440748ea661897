/*
 * Loads the url extra into the web view. The plain WebViewClient keeps link navigation inside this
 * view instead of handing it to another app. The close button finishes the activity.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.uitz.R;

/**
 * A page of the picture area (extra "url") in a web view, with a close button.
 */
public class PadAdAct extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_ad);
		WebView webView = (WebView) findViewById(R.id.p_ad_web);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(R.id.p_ad_close).setOnClickListener(new FinishClickListener(this));
	}
}
