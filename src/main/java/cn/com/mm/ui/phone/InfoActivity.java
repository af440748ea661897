/*
 * Shows a web page under a title, both taken from the intent. onCreate reads url and
 * info_title_text from the extras (the extras must be present), sets caching and JavaScript,
 * starts the load and then attaches InfoWebViewClient. That client can use the package-private
 * progressBar and handler given through this activity. The back button is handled by
 * InfoBackListener.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.uitz.R;

public class InfoActivity extends Activity {

	private View backButton;
	private WebView webView;
	private TextView titleView;
	ProgressBar progressBar;
	private WebSettings settings;
	private String url;
	private String titleText;
	Handler handler = new Handler();;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		final Window win = getWindow();
		win.requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.info);
		win.setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

		Bundle extras = getIntent().getExtras();
		url = extras.getString("url");
		titleText = extras.getString("info_title_text");
		progressBar = (ProgressBar) findViewById(R.id.info_progressbar);
		backButton =  findViewById(R.id.info_back);
		backButton.setOnClickListener(new InfoBackListener(this));
		webView = (WebView) findViewById(R.id.info_content);
		titleView = (TextView) findViewById(R.id.info_title);
		titleView.setText(titleText);
		settings = webView.getSettings();
		// LOAD_CACHE_ELSE_NETWORK uses cached content whenever it exists, even if expired, and
		// goes to the network only when there is none.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new InfoWebViewClient(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
