/*
 * The UI-thread step of LoadMagazinesThread. It attaches the activity's magazine adapter to the
 * gallery and hides the loading view; FreshMagazinesRunnable reuses it unchanged.
 */
package cn.com.mm.ui.pad;

import android.view.View;

/**
 * Shows the cached magazines in the gallery.
 */
class CachedMagazinesRunnable implements Runnable {
	final LoadMagazinesThread thread;

	CachedMagazinesRunnable(LoadMagazinesThread loadMagazinesThread) {
		thread = loadMagazinesThread;
	}

	@Override
	public final void run() {
		thread.activity.gallery.setAdapter(thread.activity.magazineAdapter);
		thread.activity.loadingView.setVisibility(View.GONE);
	}
}
