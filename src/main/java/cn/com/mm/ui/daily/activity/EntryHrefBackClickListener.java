/*
 * Makes the back button walk back through the EntryHrefAct web view's history; the page is closed
 * with the down_reduce exit only when no earlier page remains.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.uitz.R;

final class EntryHrefBackClickListener implements View.OnClickListener {
	final EntryHrefAct activity;
	EntryHrefBackClickListener(EntryHrefAct a) {
		activity = a;
	}
	@Override
	public final void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.stand, R.anim.down_reduce);
		}
	}
}
