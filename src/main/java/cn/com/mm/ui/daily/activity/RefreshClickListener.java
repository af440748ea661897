/*
 * Refresh button of EntryHrefAct: it shows the progress bar, then reloads the web view's current
 * page.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/** Reloads the page shown. */
final class RefreshClickListener implements View.OnClickListener {
	final EntryHrefAct activity;

	RefreshClickListener(EntryHrefAct a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.webView.reload();
	}
}
