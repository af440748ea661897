/*
 * Supplies the view that DailyListAdapter uses as its first row.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

/** Gives DailyListAdapter the view of its first row. */
public interface HeaderViewProvider {
	View getHeaderView();
}
