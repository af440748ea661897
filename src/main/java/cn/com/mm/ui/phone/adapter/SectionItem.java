/*
 * Pairs a header category with the ListBarAdapter of its rows; BaseListAdapter counts it as one
 * header position plus that adapter's count.
 */
package cn.com.mm.ui.phone.adapter;

import cn.com.mm.bean.Category;

/** One section of a sectioned list: its header (a Category) and the adapter of its rows. */
public final class SectionItem {
	final Category category;
	final ListBarAdapter adapter;

	public SectionItem(Category category, ListBarAdapter adapter) {
		this.category = category;
		this.adapter = adapter;
	}
}
