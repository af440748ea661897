/*
 * Posted through the listener's page. It removes the previous adapter from entriesList and makes
 * entriesLoading visible.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Clears the entries list of the previous category and shows the loading view. */
final class ShowEntriesLoadingRunnable implements Runnable {
	final CategoryClickListener listener;

	ShowEntriesLoadingRunnable(CategoryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.page.entriesList.setAdapter(null);
		listener.page.entriesLoading.setVisibility(View.VISIBLE);
	}
}
