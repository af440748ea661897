/*
 * Receives the article body HTML from the page's script. The body is only logged, by its length.
 */
package cn.com.mm.ui.phone;

import android.util.Log;
import android.webkit.JavascriptInterface;

/** The page's "HTMLOUT" script interface: receives the article's body HTML once it finished. */
final class HtmlBridge {
	final EntryActivity activity;

	HtmlBridge(EntryActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public final void getHtml(String html) {
		// A null html is logged as 0 chars.
		Log.d("EntryActivity", "body html: " + (html == null ? 0 : html.length()) + " chars");
	}
}
