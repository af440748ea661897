/*
 * Shows the URL from the launching Intent. Addresses ending in "pdf" in any case are downloaded
 * through ImageLoader and drawn by a document view in pdfContainer; anything else loads in the
 * WebView, and the other container is hidden. The WebView's cache mode depends on network
 * availability, and the back key steps through its history before closing. WebView timers and page
 * activity pause and resume with the activity, by reflection on platform levels before Honeycomb,
 * and onDestroy destroys the WebView and recycles the document. If the Flash player package is
 * absent, a dialog offers to install it.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.mm.MyApp;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.ui.daily.AppLogger;
import cn.com.mm.uitz.R;

import java.io.File;
import java.lang.reflect.Method;

public class EntryHrefAct extends Activity {
	WebView webView;
	ProgressBar progressBar;
	private LinearLayout pdfContainer;
	private ImageLoader resourceLoader;
	private com.poqop.document.models.CurrentPageModel currentPageModel;
	DisplayMetrics displayMetrics;
	private int screenWidth;
	private com.poqop.document.DecodeService pdfDocument;
	boolean ready = true;
	private View backButton;
	private View refreshButton;
	private ActivityHelper networkHelper;
	String url = "";
	private WebSettings webSettings;
	private String pendingUrl = "";

	/**
	 * The document object is created on first use and reused. For the view height, scale =
	 * screenWidth / width, e.g. 720 / 600 = 1.2. A height of 800 then gives viewHeight 960, which
	 * is multiplied by pdfDocument.getPageCount() + 1.
	 */
	final void renderPdf(String pdfPath) {
		if (this.pdfDocument == null) {
			this.pdfDocument = new com.poqop.document.DecodeServiceBase(new org.vudroid.pdfdroid.codec.PdfContext());
		}
		com.poqop.document.DocumentView pdfView = null;
		com.poqop.document.models.ZoomModel zoomModel = new com.poqop.document.models.ZoomModel();
		com.poqop.document.models.DecodingProgressModel progressModel = new com.poqop.document.models.DecodingProgressModel();
		// The activity is registered with both the progress model and the current-page model, so
		// it receives their events.
		progressModel.addEventListener(this);
		currentPageModel = new com.poqop.document.models.CurrentPageModel();
		currentPageModel.addEventListener(this);
		pdfView = new com.poqop.document.DocumentView(this, zoomModel, progressModel, currentPageModel);
		// The document view listens to the zoom model, so zoom changes reach it.
		zoomModel.addEventListener(pdfView);
		this.pdfDocument.setContentResolver(getContentResolver());
		this.pdfDocument.setContainerView(pdfView);
		pdfView.setDecodeService(this.pdfDocument);
		// The local file is opened through a file Uri, then page 0 is shown.
		this.pdfDocument.open(Uri.fromFile(new File(pdfPath)));
		pdfView.goToPage(0);
		pdfView.showDocument();
		float height = pdfDocument.getPageHeight(0);
		float width = pdfDocument.getPageWidth(0);
		float scale = screenWidth / width;
		int viewHeight = (int) (height * scale);
		int destViewHeight = viewHeight * (pdfDocument.getPageCount() + 1);
		pdfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				destViewHeight));
		pdfContainer.addView(pdfView);
		// The progress bar is hidden only once the document view has been added.
		progressBar.setVisibility(View.GONE);
	}

	// Calls a no-argument WebView method by name through reflection
	private void invokeWebViewMethod(String name) {
		if (this.webView != null) {
			try {
				// getMethod finds public methods only. If the name is absent or the call throws,
				// the exception is printed and nothing else happens.
				Method method = WebView.class.getMethod(name, new Class[0]);
				method.invoke(webView, new Object[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isLargeScreen())
			setContentView(R.layout.daily_entry_href_1280x720);
		else
			setContentView(R.layout.daily_entry_href);
		resourceLoader = new ImageLoader();
		this.displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay()
				.getMetrics(this.displayMetrics);
		// screenWidth is the value renderPdf scales pages to.
		screenWidth = this.displayMetrics.widthPixels;
		networkHelper = new ActivityHelper(this);
		webView = (WebView) findViewById(R.id.entry_content);
		pdfContainer = ((LinearLayout) findViewById(R.id.pdf_container));
		backButton = findViewById(R.id.entry_back);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		backButton.setOnClickListener(new EntryHrefBackClickListener(this));
		refreshButton = findViewById(R.id.entry_refresh);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		url = getIntent().getStringExtra("url");
		webSettings = webView.getSettings();
		// With a network the normal cache policy applies; offline, cached pages are used even if
		// stale, with the network as fallback.
		if (networkHelper.isNetworkAvailable())
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		else
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setAllowFileAccess(false);
		String pathName = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		webSettings.setAppCachePath(pathName);
		webSettings.setAppCacheEnabled(true);
		webSettings.setUserAgent(0);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSavePassword(false);
		webSettings.setLightTouchEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings
				.setUserAgentString("Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_4; zh-tw) AppleWebKit/533.16 (KHTML, like Gecko) Version/5.0 Safari/533.16");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		progressBar.setVisibility(View.VISIBLE);
		// This is a case-insensitive suffix test, so "a.PDF" and any URL ending in the letters
		// pdf, with or without a dot, take this branch.
		if ((this.url != null)
				&& (this.url.toLowerCase().endsWith("pdf"))) {
			this.webView.setVisibility(View.GONE);
			this.pdfContainer.removeAllViews();
			this.pdfContainer.setVisibility(View.VISIBLE);
			String pdfPath = this.resourceLoader.downloadFile(this.url,
					new PdfDownloadCallback(this));
			// A null path skips rendering in this call; PdfDownloadCallback receives this
			// activity.
			if (pdfPath != null)
				renderPdf(pdfPath);
		} else {
			this.webView.requestFocus();
			this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			AppLogger.debug("url:" + url);
			this.pdfContainer.removeAllViews();
			this.pdfContainer.setVisibility(View.GONE);
			this.webView.setVisibility(View.VISIBLE);
			this.webView.loadUrl(url);
		}
		this.ready = true;
		// The client is installed after the web branch has already called loadUrl.
		this.webView.setWebViewClient(new PdfWebViewClient(this));
		try {
			// The lookup only tests whether the package is present; NameNotFoundException means it
			// is absent, and the dialog's buttons are handled by FlashPlayerInstallListener and
			// CancelFlashListener.
			getPackageManager().getPackageInfo("com.adobe.flashplayer",
					PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
			new AlertDialog.Builder(this)
					.setTitle("\u6e29\u99a8\u63d0\u793a")
					.setMessage(
							"\u60a8\u7684\u8bbe\u5907\u7f3a\u5c11Flash\u64ad\u653e\u5668,\u9875\u9762\u53ef\u80fd\u65e0\u6cd5\u5b8c\u6574\u5448\u73b0,\u524d\u5f80\u5e94\u7528\u5e02\u573a\u4e0b\u8f7d?")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(R.string.ok,
							new FlashPlayerInstallListener(this))
					.setNegativeButton(R.string.cancel,
							new CancelFlashListener(this)).show();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Destroys the WebView at teardown. A failure is only printed, so the document
			// release and super.onDestroy still run.
			webView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.pdfDocument != null) {
			this.pdfDocument.recycle();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// In PDF mode the WebView never loaded anything, so back closes the screen at once.
			if (this.webView.canGoBack()) {
				this.webView.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.stand,
						R.anim.down_reduce);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Below Honeycomb, WebView.onPause is not public API, so it is called by name;
			// pauseTimers also pauses JavaScript timers for every WebView in the process.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				webView.pauseTimers();
				invokeWebViewMethod("onPause");
			} else {
				webView.onPause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				// Mirrors onPause: timers resume for all WebViews, and onResume is called by name
				// on old platform levels.
				webView.resumeTimers();
				invokeWebViewMethod("onResume");
			} else {
				webView.onResume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
