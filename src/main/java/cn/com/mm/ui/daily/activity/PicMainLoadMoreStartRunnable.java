/*
 * Sets the footer's loading text, which PicMainLoadMoreDoneRunnable replaces; footerView must be a
 * TextView.
 */
package cn.com.mm.ui.daily.activity;

import android.widget.TextView;

/** The footer tells that more albums are loading. */
final class PicMainLoadMoreStartRunnable implements Runnable {
	final PicMainAct activity;

	PicMainLoadMoreStartRunnable(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		((TextView) activity.footerView).setText("正在加载...");
	}
}
