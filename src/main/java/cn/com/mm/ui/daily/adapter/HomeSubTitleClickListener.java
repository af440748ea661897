/*
 * Subtitle of a top-article row: a tap opens the article at index within the adapter's articles.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class HomeSubTitleClickListener implements View.OnClickListener {
	final DailyListAdapter adapter;
	final int index;

	HomeSubTitleClickListener(final DailyListAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		DailyListAdapter.openEntryPage(adapter, index, adapter.articles);
	}
}
