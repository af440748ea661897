/*
 * Keeps PadEntryAct in step with the page the user selects. It updates both the static
 * PadEntryAct.currentIndex and the page view's index, shows the current curtain's title, and shows
 * the progress bar unless the page is marked loaded.
 */
package cn.com.mm.ui.pad;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the current page index, the title and the spinner in step with the page shown.
 */
final class EntryPageChangeListener implements ViewPager.OnPageChangeListener {
	final PadEntryAct activity;

	EntryPageChangeListener(PadEntryAct padEntryAct) {
		activity = padEntryAct;
	}

	@Override
	public final void onPageSelected(int position) {
		PadEntryAct.currentIndex = position;
		activity.pageView.currentIndex = position;
		activity.titleText.setText(activity.currentCurtain().title);
		// A page counts as loaded only when its entry is the string "2"; any other value,
		// including null, shows the spinner.
		boolean loaded = "2".equals(activity.pageView.loadedPages.get(position));
		activity.pageView.progressBar.setVisibility(loaded ? View.GONE : View.VISIBLE);
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
