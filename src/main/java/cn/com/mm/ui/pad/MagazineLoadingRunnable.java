/*
 * Posted while the magazines load. A gallery with no adapter means no cached covers are shown yet,
 * so the loading view is made visible.
 */
package cn.com.mm.ui.pad;

import android.view.View;

/**
 * Shows the spinner while the magazines are fetched, unless cached covers are already shown.
 */
final class MagazineLoadingRunnable implements Runnable {
	final LoadMagazinesThread thread;

	MagazineLoadingRunnable(LoadMagazinesThread loadMagazinesThread) {
		thread = loadMagazinesThread;
	}

	@Override
	public final void run() {
		if (thread.activity.gallery.getAdapter() == null) {
			thread.activity.loadingView.setVisibility(View.VISIBLE);
		}
	}
}
