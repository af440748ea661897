/*
 * Points the shared web view at the url resource, sets the title resource and flips forward to the
 * web child; InfoBackClickListener flips back. urlId and titleId are string resource ids, so about
 * and support share one class.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

/**
 * Loads the about or support page into the settings dialog of the sub-main screen and flips to it.
 */
final class SubInfoClickListener implements View.OnClickListener {
	final PadSubMainAct_new activity;
	private final WebView webView;
	private final TextView titleView;
	private final MyViewFlipper flipper;
	private final int urlId;
	private final int titleId;

	SubInfoClickListener(PadSubMainAct_new padSubMainActNew, WebView web, TextView title, MyViewFlipper f,
			int url, int name) {
		activity = padSubMainActNew;
		webView = web;
		titleView = title;
		flipper = f;
		urlId = url;
		titleId = name;
	}

	@Override
	public final void onClick(View v) {
		// A new SupportWebViewClient is installed before loading, so it handles this page's
		// navigation.
		webView.setWebViewClient(new SupportWebViewClient(activity, webView));
		webView.loadUrl(activity.getString(urlId));
		titleView.setText(activity.getString(titleId));
		flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_out));
		flipper.showNext();
	}
}
