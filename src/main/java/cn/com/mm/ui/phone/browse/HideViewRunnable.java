/*
 * Sets the given view to GONE; callers post it to a handler so the change happens on the UI
 * thread.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Hides a loading view on the UI thread. */
final class HideViewRunnable implements Runnable {
	final View view;

	HideViewRunnable(View view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.setVisibility(View.GONE);
	}
}
