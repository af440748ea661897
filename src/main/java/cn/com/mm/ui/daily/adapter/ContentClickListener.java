/*
 * Click handler that keeps a row index and, on each click, passes the adapter, that index and the
 * adapter's subItems to DailyListAdapter.openEntryPage.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class ContentClickListener implements View.OnClickListener {
	final DailyListAdapter adapter;
	final int index;

	ContentClickListener(final DailyListAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		DailyListAdapter.openEntryPage(adapter, index, adapter.subItems);
	}
}
