/*
 * Runs on the main thread after the cache pass. It attaches the adapter to the section list and
 * hides the loading view.
 */
package cn.com.mm.ui.phone;

import android.view.View;

/** Shows the sections read from the cache. */
final class SectionsRefresh implements Runnable {
	final MagazineLoadThread thread;

	SectionsRefresh(MagazineLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.activity.listView.setAdapter(thread.activity.adapter);
		thread.activity.loadingView.setVisibility(View.GONE);
	}
}
