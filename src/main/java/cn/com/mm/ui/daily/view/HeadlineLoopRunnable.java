/*
 * Advances HeadlinePager by one page and wraps past the last; a missing or empty adapter means no
 * move.
 */
package cn.com.mm.ui.daily.view;

final class HeadlineLoopRunnable implements Runnable {
	final HeadlinePager pager;

	HeadlineLoopRunnable(final HeadlinePager pager) {
		this.pager = pager;
	}

	@Override
	public final void run() {
		if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
			// Page 4 of 5 goes to 0.
			pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
		}
	}
}
