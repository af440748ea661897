/*
 * Shows the info screen's progress bar when a page starts loading.
 */
package cn.com.mm.ui.phone;

import android.view.View;

final class PageStartedRunnable implements Runnable {
	final InfoWebViewClient client;

	PageStartedRunnable(InfoWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		client.activity.progressBar.setVisibility(View.VISIBLE);
	}
}
