/*
 * Caches the icon and text views of one More list row, so recycled rows can be rebound.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of the More list. */
final class MoreListViewHolder {
	final MoreListAdapter adapter;
	ImageView icon;
	TextView text;

	MoreListViewHolder(MoreListAdapter adapter) {
		this.adapter = adapter;
	}
}
