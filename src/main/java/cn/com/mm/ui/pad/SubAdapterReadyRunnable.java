/*
 * Runs on the main thread once adapter and startIndex are set. It attaches the adapter and
 * listener, re-enables the pager and hides the progress bar.
 */
package cn.com.mm.ui.pad;

import android.view.View;

/**
 * Puts the section grids into the pager at the magazine the user picked.
 */
final class SubAdapterReadyRunnable implements Runnable {
	final PadSubMainAct_new activity;

	SubAdapterReadyRunnable(PadSubMainAct_new padSubMainActNew) {
		activity = padSubMainActNew;
	}

	@Override
	public final void run() {
		activity.viewPager.setAdapter(activity.adapter);
		activity.viewPager.setOnPageChangeListener(activity.pageChangeListener);
		activity.viewPager.setCurrentItem(activity.startIndex);
		activity.viewPager.setEnabled(true);
		activity.progressBar.setVisibility(View.GONE);
		// Title and pictures are loaded by hand because the pager reports no selection when the
		// current item does not change, for example with startIndex 0.
		activity.showTitleWords(activity.viewPager.getCurrentItem());
		activity.loadPageImages(activity.viewPager.getCurrentItem());
	}
}
