/*
 * Runs on the main thread when a search returns results. It hides the spinner and attaches the
 * result adapter, which is only then filled in.
 */
package cn.com.mm.ui.phone;

import android.view.View;

/** Shows the results. */
final class SearchSuccessRunnable implements Runnable {
	final SearchThread searchThread;

	SearchSuccessRunnable(SearchThread searchThread) {
		this.searchThread = searchThread;
	}

	@Override
	public final void run() {
		SearchActivity activity = searchThread.clickListener.activity;
		activity.loadingView.setVisibility(View.GONE);
		activity.resultList.setAdapter(activity.resultAdapter);
	}
}
