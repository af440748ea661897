/*
 * Support button of the pad settings dialog. It posts a SupportLoadingTask through the activity's
 * handler and hides the shared web view while the support URL loads. It installs a
 * SupportWebViewClient to end the wait, then sets the title and moves the flipper forward with the
 * activity's animations. It shares its web view, title view and flipper with the about listener.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

//支持
final class DialogSupportClickListener implements View.OnClickListener {
    
	/**
	 * Shows the support page in the shared web view of the settings dialog.
	 */
	final SettingDialogClickListener owner;
	
	private final WebView webView;
	private final TextView titleView;
	private final MyViewFlipper flipper;
	
    DialogSupportClickListener(SettingDialogClickListener owner, WebView webView, TextView titleView
            , MyViewFlipper flipper)
    {
    	this.owner = owner;
    	this.webView = webView;
    	this.titleView = titleView;
    	this.flipper = flipper;
    }
    
    @Override
    public final void onClick(View v)
    {
        // The loading task is posted first. The web view is then hidden until
        // SupportWebViewClient.onPageFinished makes it visible again.
        owner.activity.handler.post(new SupportLoadingTask(this));
        // Hiding the view keeps any earlier page, such as the about page, from showing until the
        // new one finishes.
        webView.setVisibility(View.GONE);
        String supportUrl = owner.activity.getString(R.string.support_url);
        webView.loadUrl(supportUrl);
        // WebView reports page events on this thread, so a client set right after loadUrl is in
        // place before that load's onPageFinished arrives.
        webView.setWebViewClient(new SupportWebViewClient(this, webView));
        String title = owner.activity.getString(R.string.support);
        titleView.setText(title);
        // Animations are set before showNext so the switch uses the activity's transitions.
        flipper.setInAnimation(owner.activity.inAnimation);
        flipper.setOutAnimation(owner.activity.outAnimation);
        flipper.showNext();
    }
}
