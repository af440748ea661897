/*
 * The slide-out animation starts on the ad view, then the view is set gone and the top bar shows
 * again in its place.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

/** The top ad's time is up: it slides out and the top bar comes back. */
final class HideTopAdRunnable implements Runnable {
	final EntryAdapter adapter;

	HideTopAdRunnable(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void run() {
		adapter.viewHolder.topAd.startAnimation(adapter.slideOutAnimation);
		adapter.viewHolder.topAd.setVisibility(View.GONE);
		adapter.viewHolder.topView.setVisibility(View.VISIBLE);
	}
}
