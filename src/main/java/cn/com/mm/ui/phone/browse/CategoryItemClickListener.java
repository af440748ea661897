/*
 * Turns a list item click into the same CategoryClickListener a row tap uses, built for the
 * clicked position, so both paths behave alike.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.AdapterView;

/** A category row picked from the list (keys, trackball) opens it as a tap on the row does. */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryPage page;

	CategoryItemClickListener(CategoryPage page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		new CategoryClickListener(page, position).onClick(view);
	}
}
