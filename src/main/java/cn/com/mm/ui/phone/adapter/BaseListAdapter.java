/*
 * Flattens plain categories and SectionItems into one run of list positions. A category takes one
 * position; a section takes one for its header plus one per row of its ListBarAdapter. getCount,
 * getItem and getView each walk the items in order, subtracting each entry's span until the
 * position falls inside one. Headers are drawn here through getItemView, and rows are handed to
 * the section's own adapter with a section-relative index.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.com.mm.bean.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of categories, or of sections (SectionItem: a category header followed by the rows of
 * its ListBarAdapter). Subclasses draw the category rows in getItemView (or getView with a
 * Category); the section rows are drawn by the section's own adapter.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected final Context context;
	protected final LinearLayout listBackLayout;
	/**
	 * Holds Category and SectionItem entries; getView casts every entry that is not a section to
	 * Category.
	 */
	private List items = new ArrayList();

	public BaseListAdapter(Context context, LinearLayout listBackLayout) {
		this.context = context;
		this.listBackLayout = listBackLayout;
	}

	public void setItems(List items) {
		// Null becomes an empty list, so the walking loops never meet null.
		this.items = items != null ? items : new ArrayList();
		notifyDataSetChanged();
	}

	public List getItems() {
		return items;
	}

	/** The row of a category (a list entry or a section header). */
	protected View getItemView(Category category, int position, View convertView, LayoutInflater inflater) {
		return getView(category, position, convertView, inflater);
	}

	protected View getView(Category category, int position, View convertView, LayoutInflater inflater) {
		return null;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (Object item : items) {
			// For [Category, SectionItem with 3 rows] the count is 1 + (1 + 3) = 5.
			count += item instanceof SectionItem ? 1 + ((SectionItem) item).adapter.getCount() : 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Trace for position 3 over [Category, SectionItem of 3 rows]: the category uses 0,
		// leaving 2; the header uses 1, leaving 1; that is below 3, so the section's row 1 is
		// returned.
		for (Object item : items) {
			if (position == 0) return item instanceof SectionItem ? ((SectionItem) item).category : item;
			position--;
			if (item instanceof SectionItem) {
				ListBarAdapter rows = ((SectionItem) item).adapter;
				if (position < rows.getCount()) return rows.getItem(position);
				position -= rows.getCount();
			}
		}
		// A position past the end gives null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/** 0: a category row (header), 1: a section's article row. */
	@Override
	public int getItemViewType(int position) {
		// Header positions yield a Category, so type 0; section rows yield whatever the section
		// adapter returns and get type 1, matching getViewTypeCount's 2.
		return getItem(position) instanceof Category ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int rest = position;
		for (Object item : items) {
			if (rest == 0) {
				Category category = item instanceof SectionItem ? ((SectionItem) item).category : (Category) item;
				// Passes the absolute position, not rest, to getItemView.
				return getItemView(category, position, convertView, LayoutInflater.from(context));
			}
			rest--;
			if (item instanceof SectionItem) {
				ListBarAdapter rows = ((SectionItem) item).adapter;
				// Rows get a section-relative index; the view types keep recycled header views
				// away from row views.
				if (rest < rows.getCount()) return rows.getView(rest, convertView, parent);
				rest -= rows.getCount();
			}
		}
		return null;
	}
}
