/*
 * Runs on the main thread when a search finds nothing. It reaches the activity through the
 * thread's click listener.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.uitz.R;

/** Nothing found: hides the spinner and says so. */
final class SearchEmptyRunnable implements Runnable {
	final SearchThread searchThread;

	SearchEmptyRunnable(SearchThread searchThread) {
		this.searchThread = searchThread;
	}

	@Override
	public final void run() {
		SearchActivity activity = searchThread.clickListener.activity;
		// The spinner is hidden first, so it never stays up behind the toast.
		activity.loadingView.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.search_empty, Toast.LENGTH_SHORT).show();
	}
}
