/*
 * Handles a tap on the About entry of the settings dialog. It loads the about address from
 * resources into the shared content WebView, sets the page title, and flips the settings flipper
 * forward to the web page. The strings and the flip animations all come from the activity reached
 * through the owning SettingClickListener.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

/**
 * Shows the about page in the settings flipper.
 */
final class AboutClickListener implements View.OnClickListener {
	/**
	 * Owner through which the activity's strings and animations are read.
	 */
	final SettingClickListener settingListener;

    AboutClickListener(SettingClickListener settingClickListener, WebView webView, TextView tView,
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
      String aboutUrl = settingListener.activity.getString(R.string.about_url);
      contentWebView.loadUrl(aboutUrl);
      String title = settingListener.activity.getString(R.string.about_bundpic);
      contentTitle.setText(title);

      flipper.setInAnimation(settingListener.activity.flipInAnimation);
      flipper.setOutAnimation(settingListener.activity.flipOutAnimation);
      flipper.showNext();

    }
  }
