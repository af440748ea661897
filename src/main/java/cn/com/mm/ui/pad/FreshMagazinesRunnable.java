package cn.com.mm.ui.pad;

import android.view.View;

/**
 * Shows the magazines fetched from the network in the gallery.
 */
final class FreshMagazinesRunnable implements Runnable {
	final LoadMagazinesThread thread;

	FreshMagazinesRunnable(LoadMagazinesThread loadMagazinesThread) {
		thread = loadMagazinesThread;
	}

	@Override
	public final void run() {
		thread.activity.gallery.setAdapter(thread.activity.magazineAdapter);
		thread.activity.loadingView.setVisibility(View.GONE);
	}
}
