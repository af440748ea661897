/*
 * Hides the entries loading view and, if entries arrived, binds a new ListBarAdapter over them; a
 * null list only hides the spinner.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

import cn.com.mm.ui.phone.adapter.ListBarAdapter;

import java.util.List;

/** Shows a category's entries. */
final class EntriesReadyRunnable implements Runnable {
	final CategoryPage page;
	private final List entries;

	EntriesReadyRunnable(CategoryPage page, List entries) {
		this.page = page;
		this.entries = entries;
	}

	@Override
	public final void run() {
		page.entriesLoading.setVisibility(View.GONE);
		if (entries == null) return;
		// Stored on the page, replacing any earlier entries adapter.
		page.entryAdapter = new ListBarAdapter(page.context, entries, page.entriesList, page.handler);
		page.entriesList.setAdapter(page.entryAdapter);
	}
}
