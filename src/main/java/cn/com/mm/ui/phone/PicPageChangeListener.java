/*
 * Tells the tab bar controller the new pager position on every page selection. Scroll progress and
 * scroll state are ignored.
 */
package cn.com.mm.ui.phone;

import android.support.v4.view.ViewPager;

/** Keeps the tab bar's previous/next buttons in step with the pager. */
final class PicPageChangeListener implements ViewPager.OnPageChangeListener {
	final PicActivity activity;

	PicPageChangeListener(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.picController.setPosition(position);
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
