/*
 * Runs on the main thread after the network pass.
 */
package cn.com.mm.ui.phone;

import android.view.View;

/** Shows the sections fetched from the network, in place of the cached ones if they were shown. */
final class SectionsRefreshAlt implements Runnable {
	final MagazineLoadThread thread;

	SectionsRefreshAlt(MagazineLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		// With no adapter yet, because the cache gave nothing, the adapter is attached; otherwise
		// it is told its data changed, so the list keeps its place.
		if (thread.activity.listView.getAdapter() == null) {
			thread.activity.listView.setAdapter(thread.activity.adapter);
		} else {
			thread.activity.adapter.notifyDataSetChanged();
		}
		thread.activity.loadingView.setVisibility(View.GONE);
	}
}
