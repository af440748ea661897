/*
 * Hides the info screen's progress bar when the page finishes loading.
 */
package cn.com.mm.ui.phone;

import android.view.View;

final class PageFinishedRunnable implements Runnable {
	final InfoWebViewClient client;

	PageFinishedRunnable(InfoWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		client.activity.progressBar.setVisibility(View.GONE);
	}
}
