/*
 * Base class for the shell's page switches. Subclasses pass an id and an activity class and may
 * override putExtras; run then swaps the shell's currentView in slidingView for the new page's
 * decor view.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

/**
 * Swaps the shell's page: the old page's view goes, the page started under id (single top, so a
 * running one is reused) comes in at index 0. The menu's runnables name the page and its extras.
 */
class ShellPageRunnable implements Runnable {
	final MainActivity_daily activity;
	final String id;
	final Class<?> page;

	ShellPageRunnable(final MainActivity_daily mainDaily, final String id, final Class<?> page) {
		this.activity = mainDaily;
		this.id = id;
		this.page = page;
	}

	/** Puts the page's extras on its intent. */
	void putExtras(final Intent intent) {
	}

	@Override
	public final void run() {
		// The old view is removed before the new page starts, so slidingView holds one page at a
		// time.
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, page);
		putExtras(intent);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.currentView = activity.getLocalActivityManager().startActivity(id, intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
