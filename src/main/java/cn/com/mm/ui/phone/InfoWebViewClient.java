/*
 * Routes the info page's WebView events. Page start and page finish are posted to the activity's
 * handler as runnables, so their UI work runs on the handler's thread. Every link tap is consumed
 * because true is returned: tel: opens the dialer, http and https load in the same view, mailto:
 * builds a send intent, and any other scheme is ignored.
 */
package cn.com.mm.ui.phone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.com.mm.log.Logger;
import cn.com.mm.uitz.R;

final class InfoWebViewClient extends WebViewClient {
	final InfoActivity activity;

	InfoWebViewClient(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		activity.handler.post(new PageFinishedRunnable(this));
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		activity.handler.post(new PageStartedRunnable(this));
		super.onPageStarted(webview, url, bitmap);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		if (url.startsWith("tel:")) {
			Intent dial = new Intent("android.intent.action.DIAL", Uri.parse(url));
			activity.startActivity(dial);
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			webview.loadUrl(url);
		} else if (url.startsWith("mailto:")) {
			try {
				// The address, subject, cc and body all come from the parsed mailto URL; any
				// exception here or below is logged and ends in a failure toast instead of a
				// crash.
				MailTo mt = MailTo.parse(url);
				Intent i = new Intent("android.intent.action.SEND");
				i.setType("plain/text");
				String tos[] = { mt.getTo() };
				i.putExtra("android.intent.extra.EMAIL", tos);
				i.putExtra("android.intent.extra.SUBJECT", mt.getSubject());
				i.putExtra("android.intent.extra.CC", mt.getCc());
				i.putExtra("android.intent.extra.TEXT", mt.getBody());
				activity.startActivity(i);
				webview.reload();
			} catch (Exception e) {
				Logger.error(e.toString());
				Toast.makeText(activity, R.string.fail_to_mail, 200).show();
			}
		}

		return true;
	}
}
