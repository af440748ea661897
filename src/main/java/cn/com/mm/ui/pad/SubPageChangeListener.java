/*
 * On every page selection, updates the title words and starts loading the pictures for that
 * position. SubAdapterReadyRunnable makes the same two calls for the first page. Scroll callbacks
 * are ignored.
 */
package cn.com.mm.ui.pad;

import android.support.v4.view.ViewPager;

/**
 * Shows the title and the pictures of the magazine paged to.
 */
final class SubPageChangeListener implements ViewPager.OnPageChangeListener {
	final PadSubMainAct_new activity;

	SubPageChangeListener(PadSubMainAct_new padSubMainActNew) {
		activity = padSubMainActNew;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.showTitleWords(position);
		activity.loadPageImages(position);
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
