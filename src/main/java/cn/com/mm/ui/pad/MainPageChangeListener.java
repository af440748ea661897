/*
 * Called by the pager and directly by MainAdapterReadyRunnable. Splits the cover's title and posts
 * the parts, with the position, to the main thread.
 */
package cn.com.mm.ui.pad;

import android.support.v4.view.ViewPager;

import cn.com.mm.bean.Category2;

/**
 * Shows the title, subtitle and download text of the cover paged to.
 */
final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final PadMainAct_new activity;

	MainPageChangeListener(PadMainAct_new padMainActNew) {
		activity = padMainActNew;
	}

	@Override
	public final void onPageSelected(int position) {
		// The title holds "Title Subtitle".
		String[] texts = ((Category2) activity.magazines.get(position)).getTitle().split(" ", 2);
		// The limit of 2 keeps later spaces in the second part: "A B C" gives ["A", "B C"]. A
		// title without a space gives one element.
		activity.handler.post(new UpdateUiRunnable(activity, texts, position));
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
