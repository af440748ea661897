/*
 * UI-thread step after ImageLoadThread. It builds a ThumbNavController over the activity's album
 * view, attaches it to the tab bar as both adapter and click listener, re-lays out the album and
 * hides the loading spinner.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.ui.phone.adapter.ThumbNavController;

/** Builds the slideshow pages and its tab bar, and hides the loading spinner. */
final class AdapterRefresher implements Runnable {
	final ImageLoadThread thread;

	AdapterRefresher(ImageLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		ScrollViewActivity activity = thread.activity;
		activity.navController = new ThumbNavController(activity, activity.albumView);
		// The slideshow starts on the first photo, so previous is off, and next is on only when
		// there are two or more photos.
		activity.navController.setPrevEnabled(false);
		activity.navController.setNextEnabled(activity.photoList.size() > 1);
		activity.tabBar.setAdapter(activity.navController);
		activity.tabBar.setOnItemClickListener(activity.navController);
		activity.albumView.refreshLayout();
		activity.loadProgress.setVisibility(View.GONE);
	}
}
