/*
 * Backs a list with a plain List, one row per element, using the position as the row id;
 * subclasses supply only getView. The list is kept by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** An adapter over a list: an item a row. */
public abstract class ListItemsAdapter extends BaseAdapter {
	protected final Context context;
	protected final List items;

	protected ListItemsAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
