/*
 * Click handler on PicMainAct's footer view; every tap calls loadMore.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

/** The footer: shows the next page of albums. */
final class PicMainFooterClickListener implements View.OnClickListener {
	final PicMainAct activity;

	PicMainFooterClickListener(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final View v) {
		activity.loadMore();
	}
}
