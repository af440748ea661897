/*
 * Inflates tabbar_item cells from TabBarItem objects. Only a freshly inflated cell gets its icon,
 * and the cell at position 0 also gets the selected icon and tabbar_item_on_bg.
 */
package cn.com.mm.ui.phone.view.tabbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.ui.phone.adapter.ListItemsAdapter;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppUtil;

import java.util.List;

/** The cells of the tab bar GridView; the first tab starts selected. */
public final class TabBarAdapter extends ListItemsAdapter {

	public TabBarAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.tabbar_item, null);
		TabBarItem item = (TabBarItem) items.get(position);
		ImageView icon = (ImageView) view.findViewById(R.id.tabbar_img);
		// A recycled cell keeps the icon and background it already shows; only its title is
		// rewritten below.
		if (convertView == null && position == 0) {
			// The selected icon is resolved by name here, so it becomes 0 when no drawable has the
			// _on name.
			icon.setImageResource(AppUtil.getDrawableId(item.getSelectedIconName()));
			view.setBackgroundResource(R.drawable.tabbar_item_on_bg);
		} else if (convertView == null) {
			icon.setImageResource(item.getIconRes());
		}
		((TextView) view.findViewById(R.id.tabbar_text)).setText(item.getTitle());
		return view;
	}
}
