/*
 * Drives one page of a paged web view. Each instance serves the MyWebView at one index and reports
 * through owner.pageView, reading and writing its loadedPages, pages, currentIndex and
 * progressBar. When a page finishes, the client records it as loaded, lets images load and asks
 * the page script to hand its body HTML to the HTMLOUT object. A load error triggers one reload of
 * the page's Curtain url. Links starting with JSCall are treated as commands from the page script
 * to open a picture, a browser or a video.
 */
package cn.com.mm.ui.pad.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.bean.Curtain;
import cn.com.mm.config.DisplayConfig;
import cn.com.mm.ui.pad.PadPicAct;
import cn.com.mm.ui.pad.PadVideoAct;
import cn.com.mm.uitz.R;

final class PageWebClient extends WebViewClient {
	final PageHost owner;
	private final MyWebView webView;
	private final int index;
	private final WebSettings settings;
	/**
	 * Allows a single retry: the first error clears it, so later errors, including one from the
	 * retry, get only the default handling.
	 */
	boolean retryPending = true;

	PageWebClient(PageHost owner, MyWebView webView, int index,
			WebSettings settings) {
		this.owner = owner;
		this.webView = webView;
		this.index = index;
		this.settings = settings;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		owner.pageView.loadedPages.put(index, "2");
		// Network images are allowed for this view only once its page has finished.
		settings.setBlockNetworkImage(false);
		super.onPageFinished(view, url);
		// Runs script in the loaded page that passes get_body_html()'s result to
		// window.HTMLOUT.getHtml. This only has an effect when the page defines get_body_html and
		// an HTMLOUT object is registered on the view.
		webView.loadUrl("javascript:window.HTMLOUT.getHtml(window.get_body_html());");
		if (owner.pageView.scale > 1.0f) {
			float density = DisplayConfig.density;
		}
		// Only the page the user is on hides the shared progress bar, so pages finishing in the
		// background leave it as it is.
		if (index == owner.pageView.currentIndex) {
			owner.pageView.progressBar.setVisibility(View.GONE);
		}

	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (!retryPending)
			return;
		// Cleared before reloading, so an error from the reload itself is not retried.
		retryPending = false;
		webView.clearHistory();
		webView.clearFormData();
		// Reloads from the entry at this index in pages; the cast requires that entry to be a
		// Curtain.
		webView.loadUrl(((Curtain) owner.pageView.pages.get(index)).url);
		webView.setWebViewClient(PageWebClient.this);
		webView.invalidate();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.toLowerCase().startsWith("JSCall".toLowerCase())) {
			if (url.toLowerCase().startsWith(
					"JSCall://touchBlank".toLowerCase())) {
				// a touch on a blank area needs no action
			} else if (url.toLowerCase().startsWith(
					"JSCall://jsonURL=".toLowerCase())) {
				String picUrl = url.substring("JSCall://jsonURL=".length());
				if (!"".equals(picUrl)) {
					Intent intent = new Intent(owner.pageView.getContext(),
							PadPicAct.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", picUrl);
					// A title is added only when currentIndex points at a non-null entry, and a
					// null title is sent as an empty string. With no valid entry, the extra is
					// left out.
					if (owner.pageView.pages != null
							&& !owner.pageView.pages.isEmpty()) {
						if (owner.pageView.currentIndex >= 0
								&& owner.pageView.currentIndex < owner.pageView.pages
										.size()) {
							if (owner.pageView.pages
									.get(owner.pageView.currentIndex) != null) {
								bundle.putString(
										"title",
										null == ((Curtain) owner.pageView.pages
												.get(owner.pageView.currentIndex)).title ? ""
												: ((Curtain) owner.pageView.pages
														.get(owner.pageView.currentIndex)).title);
							}
						}
					}
					intent.putExtras(bundle);
					owner.pageView.getContext().startActivity(intent);
					((Activity) owner.pageView.getContext())
							.overridePendingTransition(R.anim.push_up_in,
									R.anim.push_up_out);
				}
			} else if (url.toLowerCase().startsWith(
					"JSCall://OpenURL=".toLowerCase())) {
				Uri uri = Uri.parse(url.substring("JSCall://OpenURL=".length()));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// A null component keeps the intent implicit, so the system chooses an app that
				// handles ACTION_VIEW for the uri.
				intent.setComponent(null);
				owner.pageView.getContext().startActivity(intent);
			} else if (url.toLowerCase().startsWith(
					"JSCall://OpenVideoForAndroid=".toLowerCase())) {
				String videoStr = url.substring("JSCall://OpenVideoForAndroid=".length());
				Bundle bundle = new Bundle();
				bundle.putString("url", videoStr);
				Intent intent = new Intent(owner.pageView.getContext(),
						PadVideoAct.class);
				intent.putExtras(bundle);
				owner.pageView.getContext().startActivity(intent);
				((Activity) owner.pageView.getContext())
						.overridePendingTransition(R.anim.zooin,
								R.anim.zoomout);
			}
		} else {
			return false;
		}
		return true;
	}
}
