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

/**
 * Client for the support page. It reveals the web view once loading ends and handles tel:,
 * http(s): and mailto: links itself.
 */
final class SupportWebViewClient extends WebViewClient {
	
	final DialogSupportClickListener owner;
	
	private final WebView webView;

	private final Activity activity;
	
	SupportWebViewClient(DialogSupportClickListener owner, WebView webView)
	{
		this.owner = owner;
		this.webView = webView;
		this.activity = owner.owner.activity;
	}

	SupportWebViewClient(SupportClickListener owner, WebView webView)
	{
		this(owner.settingListener.activity, webView);
	}

	SupportWebViewClient(Activity activity, WebView webView)
	{
		this.owner = null;
		this.webView = webView;
		this.activity = activity;
	}
		
	 @Override
	 public final void onPageFinished(WebView paramWebView, String paramString)
	  {
	    super.onPageFinished(paramWebView, paramString);
	    // Undoes the GONE set by SupportClickListener or DialogSupportClickListener before loading.
	    webView.setVisibility(View.VISIBLE);
	  }

	  @Override
	  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
	  {
	    super.onPageStarted(paramWebView, paramString, paramBitmap);
	  }

	  @Override
	  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
	  {
		  // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
		  if (paramString.startsWith("tel:"))
		  {
	        activity.startActivity(new Intent("android.intent.action.DIAL",Uri.parse(paramString)));
		  }
	    else if ((paramString.startsWith("http:")) || (paramString.startsWith("https:")))
	      paramWebView.loadUrl(paramString);
	    else if (paramString.startsWith("mailto:")) {
            try {
              // MailTo.parse throws on a malformed mailto link, and a send with no handling app
              // throws as well. Both end in the catch: log and toast.
              MailTo localMailTo = MailTo.parse(paramString);
              Intent localIntent = new Intent("android.intent.action.SEND");
              localIntent.setType("plain/text");
              localIntent.putExtra("android.intent.extra.EMAIL", new String[] { localMailTo.getTo() });
              localIntent.putExtra("android.intent.extra.SUBJECT", localMailTo.getSubject());
              localIntent.putExtra("android.intent.extra.CC", localMailTo.getCc());
              localIntent.putExtra("android.intent.extra.TEXT", localMailTo.getBody());
              activity.startActivity(localIntent);
              paramWebView.reload();
            }
            catch (Exception localException) {
                Logger.error(localException.toString());
                Toast.makeText(activity, R.string.fail_to_mail, 200).show();
            }
        }
	    
	    // This always returns true, so the web view never follows a link on its own. http(s) links
	    // are reloaded through loadUrl above, and every other scheme is dropped.
	    return true;
	}
}
