/*
 * Runs on the main thread once the album is loaded. It installs the pager adapter and jumps to the
 * start photo, then syncs the tab bar controller with it.
 */
package cn.com.mm.ui.phone;

import android.view.View;

/** On the main thread: shows the built pager at the start photo with its tab bar and title. */
final class PicInitTask implements Runnable {
	final PicActivity activity;

	PicInitTask(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.viewPager.setAdapter(activity.pagerAdapter);
		// Passing false jumps straight to the photo with no scroll animation.
		activity.viewPager.setCurrentItem(activity.startIndex, false);
		// The position is read back from the pager, not from startIndex, because ViewPager clamps
		// an out-of-range index to its page range.
		activity.picController.setPosition(activity.viewPager.getCurrentItem());
		activity.tabBar.setAdapter(activity.picController);
		activity.tabBar.setOnItemClickListener(activity.picController);
		activity.loadProgress.setVisibility(View.GONE);
		activity.titleView.setText(activity.picInfo.getTitle());
	}
}
