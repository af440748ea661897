/*
 * Resolves a PageConfig's titleKey to text and its iconKey to a drawable id once, when the item is
 * built. It keeps only the name of the selected icon, which TabBarAdapter resolves later.
 */
package cn.com.mm.ui.phone.view.tabbar;

import android.content.Context;

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.util.AppUtil;

/** One tab of the bottom tab bar: its title and its icons, plain and selected (iconKey + "_on"). */
public final class TabBarItem {
	private final String title;
	private final int iconRes;
	private final String selectedIconName;

	public TabBarItem(Context context, PageConfig config) {
		// titleKey must name an existing string resource, because 0 from getStringId is not a
		// valid id for getString.
		title = context.getString(AppUtil.getStringId(config.titleKey));
		iconRes = AppUtil.getDrawableId(config.iconKey);
		selectedIconName = config.iconKey + "_on";
	}

	public String getTitle() {
		return title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getSelectedIconName() {
		return selectedIconName;
	}
}
