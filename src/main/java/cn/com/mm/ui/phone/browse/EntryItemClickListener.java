/*
 * Opens the clicked entry through EntryOpener, passing the category name captured at construction
 * as the back text.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.AdapterView;

/** An entry of a category opens its article; its back button names the category. */
final class EntryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryPage page;
	private final String category;

	EntryItemClickListener(CategoryPage page, String category) {
		this.page = page;
		this.category = category;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// getItemAtPosition reads the item from the list's own adapter.
		EntryOpener.open(page.context, parent.getItemAtPosition(position), category);
	}
}
