/*
 * Drives the article WebView of an EntryActivity. When a page ends, it turns network images back
 * on, asks the page's script to pass its body HTML out through HTMLOUT, and hides the progress
 * bar. The activity's ready flag decides what a load error does: the first error retries once with
 * cache, history and form data cleared, and a later error swaps the content for the error view.
 * Links whose scheme starts with JSCall are swallowed, and the jsonURL form opens PicActivity.
 */
package cn.com.mm.ui.phone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.mm.uitz.R;

final class EntryWebViewClient extends WebViewClient {
	final EntryActivity activity;

	EntryWebViewClient(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		// Network images are turned back on once the page has finished. The progress bar is then
		// hidden.
		activity.settings.setBlockNetworkImage(false);
		super.onPageFinished(webview, url);
		// The javascript: URL runs in the loaded page, so it relies on that page defining
		// get_body_html and on a HTMLOUT object being exposed to it.
		activity.contentView.loadUrl("javascript:window.HTMLOUT.getHtml(window.get_body_html());");
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
		super.onPageStarted(webview, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
		super.onReceivedError(webview, errorCode, description, failingUrl);
		// First failure: reload once with cleared cache; afterwards show the error view
		if (activity.ready) {
			// Clearing ready before the reload sends any further error to the else branch, so the
			// retry happens at most once while ready stays false.
			activity.ready = false;
			activity.contentView.clearCache(true);
			activity.contentView.clearHistory();
			activity.contentView.clearFormData();
			activity.contentView.loadUrl(activity.url);
			activity.contentView.setWebViewClient(this);
			activity.contentView.invalidate();
		} else {
			activity.progressBar.setVisibility(View.GONE);
			activity.scrollView.setVisibility(View.GONE);
			activity.toolbar.setVisibility(View.GONE);
			activity.errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		boolean handled = false;
		String fixUrl;

		// Any "JSCall" link is consumed; only the jsonURL form opens the picture viewer
		if (url != null && url.toLowerCase().startsWith("JSCall".toLowerCase())) {
			handled = true;
			if (url.toLowerCase().startsWith("JSCall://jsonURL=".toLowerCase())) {
				fixUrl = url.replace("JSCall://jsonURL=", "");
				String param;
				// An empty target after the prefix is swallowed without opening anything.
				if (!"".equals(fixUrl)) {
					if (fixUrl.contains("#")) {
						// Example: "a.json#3" gives fixUrl "a.json" and param "3"; "a.json#"
						// leaves param as "#", Integer.valueOf throws, and the viewer opens
						// without pic_index.
						param = fixUrl.substring(fixUrl.indexOf("#"));
						if (param.length() > 1) {
							param = param.substring(1);
						}
						fixUrl = fixUrl.substring(0, fixUrl.indexOf("#"));
					} else {
						param = "0";
					}

					Intent intent = new Intent(activity, PicActivity.class);
					intent.putExtra("title", activity.article.getTitle());
					intent.putExtra("url", fixUrl);

					try {
						intent.putExtra("pic_index", Integer.valueOf(param));
					} catch (Exception e) {
						e.printStackTrace();
					}
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
		}
		return handled;
	}
}
