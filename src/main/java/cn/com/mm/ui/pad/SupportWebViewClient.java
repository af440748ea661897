/*
 * WebViewClient for the support pages. It keeps http and https links inside the WebView, hands
 * tel: links to the dialer and turns mailto: links into a send intent. When a page finishes
 * loading, it makes the WebView visible. Every constructor ends with the WebView and the activity
 * used to start intents. Only the DialogSupportClickListener constructor sets owner; the other two
 * leave it null.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.com.mm.log.Logger;
import cn.com.mm.uitz.R;

final class SupportWebViewClient extends WebViewClient {
	
	final DialogSupportClickListener owner;
	
	private final WebView webView;

	private final Activity activity;
	
	SupportWebViewClient(DialogSupportClickListener owner, WebView webView)
	{
		this.owner = owner;
		this.webView = webView;
		// The activity is reached through the dialog listener's owning SettingDialogClickListener.
		this.activity = owner.owner.activity;
	}

	SupportWebViewClient(SupportClickListener owner, WebView webView)
	{
		// Delegates to the Activity constructor, so owner stays null on this path.
		this(owner.settingListener.activity, webView);
	}

	SupportWebViewClient(Activity activity, WebView webView)
	{
		this.owner = null;
		this.webView = webView;
		this.activity = activity;
	}
		
	 @Override
	 public final void onPageFinished(WebView view, String url)
	  {
	    super.onPageFinished(view, url);
	    // Undoes the GONE set by SupportClickListener or DialogSupportClickListener before loading.
	    webView.setVisibility(View.VISIBLE);
	  }

	  @Override
	  public final void onPageStarted(WebView view, String url, Bitmap favicon)
	  {
	    super.onPageStarted(view, url, favicon);
	  }

	  @Override
	  public final boolean shouldOverrideUrlLoading(WebView view, String url)
	  {
		  // A tel: URL opens the dialer with the number filled in and does not place the call.
		  if (url.startsWith("tel:"))
		  {
	        activity.startActivity(new Intent("android.intent.action.DIAL",Uri.parse(url)));
		  }
	    else if ((url.startsWith("http:")) || (url.startsWith("https:")))
	      view.loadUrl(url);
	    else if (url.startsWith("mailto:")) {
            // The mailto fields are copied into a send intent. The page is then reloaded. A
            // failure in parsing or starting the intent is logged and shown as a short toast.
            try {
              MailTo mailTo = MailTo.parse(url);
              Intent intent = new Intent("android.intent.action.SEND");
              intent.setType("plain/text");
              intent.putExtra("android.intent.extra.EMAIL", new String[] { mailTo.getTo() });
              intent.putExtra("android.intent.extra.SUBJECT", mailTo.getSubject());
              intent.putExtra("android.intent.extra.CC", mailTo.getCc());
              intent.putExtra("android.intent.extra.TEXT", mailTo.getBody());
              activity.startActivity(intent);
              view.reload();
            }
            catch (Exception e) {
                Logger.error(e.toString());
                Toast.makeText(activity, R.string.fail_to_mail, 200).show();
            }
        }
	    
	    // True is returned for every URL, so the WebView never follows a link itself. Schemes
	    // other than tel, http, https and mailto are simply dropped.
	    return true;
	}
}
