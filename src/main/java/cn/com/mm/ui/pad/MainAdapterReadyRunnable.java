/*
 * Runs on the main thread with a non-empty magazine list, replacing the pager's adapter and hiding
 * the progress bar.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.ui.pad.adapter.MainItemPagerAdapter;

import java.util.List;

/**
 * Puts the loaded magazines into the home pager.
 */
final class MainAdapterReadyRunnable implements Runnable {
	final PadMainAct_new activity;
	private final List magazines;

	MainAdapterReadyRunnable(PadMainAct_new padMainActNew, List list) {
		activity = padMainActNew;
		magazines = list;
	}

	@Override
	public final void run() {
		activity.magazines = magazines;
		activity.adapter = new MainItemPagerAdapter(activity, magazines, activity.viewPager, activity.handler);
		activity.viewPager.setAdapter(activity.adapter);
		activity.progressBar.setVisibility(View.GONE);
		// Clamps the kept page to the new list: page 5 with 3 magazines selects 2. The listener is
		// called directly so the title is refreshed even when the pager reports no change.
		int position = Math.min(activity.viewPager.getCurrentItem(), magazines.size() - 1);
		activity.pageChangeListener.onPageSelected(position);
	}
}
