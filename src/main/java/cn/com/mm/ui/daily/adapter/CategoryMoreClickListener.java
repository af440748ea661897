/*
 * Asks the hosting screen for the next page; the adapter's context must be a HomePageAct or a
 * CategoryActivity.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.ui.daily.activity.CategoryActivity;
import cn.com.mm.ui.daily.activity.HomePageAct;

/** The last row of a daily list: loads the next page of its rows. */
final class CategoryMoreClickListener implements View.OnClickListener {
	final DailyListAdapter adapter;

	CategoryMoreClickListener(final DailyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		// Any context that is not a HomePageAct is cast to CategoryActivity, so any other host
		// throws a ClassCastException here.
		if (adapter.context instanceof HomePageAct) {
			((HomePageAct) adapter.context).loadMore();
		} else {
			((CategoryActivity) adapter.context).loadMore();
		}
	}
}
