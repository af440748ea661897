/*
 * Works like the About entry, filling the shared content WebView and flipping the settings flipper
 * forward. It also posts SupportLoadingRunnable to the activity's handler, hides the WebView while
 * the support page loads, and installs a SupportWebViewClient that holds the same view.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

/**
 * Shows the support page in the settings flipper.
 */
final class SupportClickListener implements View.OnClickListener {
	final SettingClickListener settingListener;

    SupportClickListener(SettingClickListener settingClickListener, WebView webView, TextView tView,
                         MyViewFlipper myFlipper) {
      settingListener = settingClickListener;
      contentWebView = webView;
      contentTitle = tView;
      flipper = myFlipper;
    }

    private final WebView contentWebView;

    private final TextView contentTitle;

    private final MyViewFlipper flipper;

    @Override
    public final void onClick(View v) {
      settingListener.activity.handler.post(new SupportLoadingRunnable(this));
      // The view stays gone here; this method never makes it visible again, and
      // SupportWebViewClient gets a reference to it.
      contentWebView.setVisibility(View.GONE);
      String supportUrl = settingListener.activity.getString(R.string.support_url);
      contentWebView.loadUrl(supportUrl);

      // The client is set after loadUrl, but loading is asynchronous, so its callbacks still apply
      // to this load.
      contentWebView.setWebViewClient(new SupportWebViewClient(this, contentWebView));
      String title = settingListener.activity.getString(R.string.support);
      contentTitle.setText(title);

      flipper.setInAnimation(settingListener.activity.flipInAnimation);
      flipper.setOutAnimation(settingListener.activity.flipOutAnimation);
      flipper.showNext();
    }
  }
