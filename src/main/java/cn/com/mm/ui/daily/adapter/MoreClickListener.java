/*
 * Next page of a category list; the adapter's context must be a CategoryActivity, or the cast
 * fails.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.ui.daily.activity.CategoryActivity;

/** The "more" row of a category list: loads the next page. */
final class MoreClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;

	MoreClickListener(final CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		((CategoryActivity) adapter.context).loadMore();
	}
}
