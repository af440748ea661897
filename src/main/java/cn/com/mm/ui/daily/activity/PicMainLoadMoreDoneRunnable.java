/*
 * UI step after loadMore has appended a page.
 */
package cn.com.mm.ui.daily.activity;

import android.widget.TextView;

/** Shows the page just added; the footer stays while albums are left. */
final class PicMainLoadMoreDoneRunnable implements Runnable {
	final PicMainAct activity;

	PicMainLoadMoreDoneRunnable(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		activity.adapter.notifyDataSetChanged();
		// items holds every album and the adapter only those shown. For example, 45 against 40
		// keeps the footer, and 40 against 40 hides it.
		activity.setFooterVisible(activity.items.size() > activity.adapter.getItems().size());
		((TextView) activity.footerView).setText("更多");
	}
}
