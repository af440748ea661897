/*
 * One listener serves two adapters: the constructor used sets exactly one of the two adapter
 * fields, and onClick opens the article at index through whichever one is set.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

/**
 * Opens the article of a row, from a category list or from the sub-item rows of a daily list: the
 * row's image, and its title (TitleClickListener).
 */
class ImageClickListener implements View.OnClickListener {
	final CategoryAdapter categoryAdapter;
	final DailyListAdapter listAdapter;
	final int index;

	ImageClickListener(final CategoryAdapter adapter, final int index) {
		this.categoryAdapter = adapter;
		this.listAdapter = null;
		this.index = index;
	}

	ImageClickListener(final DailyListAdapter adapter, final int index) {
		this.categoryAdapter = null;
		this.listAdapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		if (categoryAdapter != null) {
			CategoryAdapter.startEntryActivity(categoryAdapter, index);
		} else {
			// For a daily list, index counts among subItems, not the top articles.
			DailyListAdapter.openEntryPage(listAdapter, index, listAdapter.subItems);
		}
	}
}
