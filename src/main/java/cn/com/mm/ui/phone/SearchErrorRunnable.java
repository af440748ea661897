package cn.com.mm.ui.phone;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.uitz.R;

/**
 * Runs on the UI thread. It hides the loading view, then shows the server's error message (or the
 * network error) in a dialog.
 */
final class SearchErrorRunnable implements Runnable {
	final SearchThread searchThread;
	private final String message;

	SearchErrorRunnable(SearchThread searchThread, String message) {
		this.searchThread = searchThread;
		this.message = message;
	}

	@Override
	public final void run() {
		searchThread.clickListener.activity.loadingView.setVisibility(View.GONE);
		(new AlertDialog.Builder(searchThread.clickListener.activity)).setTitle(R.string.error_alert).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}
}
