/*
 * Runnable that hides the one grid-cell spinner it was built with, for posting to the UI thread;
 * run never uses the adapter reference.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.ProgressBar;

final class GridItemProgressTask implements Runnable {
	final GridItemAdapter adapter;
	private final ProgressBar progressBar;

	GridItemProgressTask(GridItemAdapter a, ProgressBar pb) {
		adapter = a;
		progressBar = pb;
	}

	@Override
	public final void run() {
		progressBar.setVisibility(View.GONE);
	}
}
