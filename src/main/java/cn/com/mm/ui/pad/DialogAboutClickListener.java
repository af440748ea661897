/*
 * About button of the pad settings dialog. It loads the about URL into the dialog's shared web
 * view, sets the header title, then moves the view flipper forward with the activity's in and out
 * animations. The web view, title view and flipper are passed in, so the about and support
 * listeners drive the same widgets, and each click moves the flipper forward one child.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.uitz.R;

//关于
final class DialogAboutClickListener implements View.OnClickListener {

	/**
	 * Shows the about page in the shared web view of the settings dialog.
	 */
	final SettingDialogClickListener owner;
	
	private final WebView webView;
	private final TextView titleView;
	private final MyViewFlipper flipper;
	
    DialogAboutClickListener(SettingDialogClickListener owner, WebView webView, TextView titleView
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
        // Load the URL and title first, then slide to the web page.
        String aboutUrl = owner.activity.getString(R.string.about_url);
        webView.loadUrl(aboutUrl);
        String title = owner.activity.getString(R.string.about_bundpic);
        titleView.setText(title);

        // Animations are set before showNext so the switch uses the activity's transitions.
        flipper.setInAnimation(owner.activity.inAnimation);
        flipper.setOutAnimation(owner.activity.outAnimation);
        flipper.showNext();
    }
}
