/*
 * Handles a tap on the bottom tab bar. It swaps every tab between its normal and selected icon and
 * background. If the tapped tab has a page, it loads that page, then shows only the matching
 * container. Tab bar children, tabItems, tabPages and pageContainers are all indexed by tab
 * position.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.mm.ui.phone.browse.Loadable;
import cn.com.mm.ui.phone.view.tabbar.TabBarItem;
import cn.com.mm.util.AppUtil;
import cn.com.mm.uitz.R;

/**
 * Switches tabs. It highlights the chosen tab, loads its page if it has one, and shows only that
 * page's container.
 */
final class MainTabItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	/**
	 * Indexed by tab position, as addTabs returned them.
	 */
	private final Loadable[] tabPages;
	/**
	 * Indexed by tab position. Every entry must be non-null, since each one is hidden on every
	 * tap.
	 */
	private final ViewGroup[] pageContainers;

	MainTabItemClickListener(MainActivity activity, Loadable[] tabPages, ViewGroup[] pageContainers) {
		this.activity = activity;
		this.tabPages = tabPages;
		this.pageContainers = pageContainers;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Tab views are read by index from tabBar, so tabItems must not hold more entries than
		// tabBar has children.
		for (int i = 0; i < activity.tabItems.size(); i++) {
			View currentView = activity.tabBar.getChildAt(i);
			TabBarItem currentItem = (TabBarItem) activity.tabItems.get(i);
			ImageView imageView = (ImageView) currentView.findViewById(R.id.tabbar_img);
			if (i != position) {
				// A tab that is not selected gets its plain icon, and its highlight background is
				// cleared.
				imageView.setImageResource(currentItem.getIconRes());
				currentView.setBackgroundDrawable(null);
			} else {
				// The selected icon is found by resource name through AppUtil.getDrawableId.
				imageView.setImageResource(AppUtil.getDrawableId(currentItem.getSelectedIconName()));
				currentView.setBackgroundResource(R.drawable.tabbar_item_on_bg);
			}
		}

		// Only the first four positions have loadable pages. Higher positions, or a null entry,
		// just switch containers.
		if (position < 4 && tabPages[position] != null) {
			// For a tap on position 2 of five tabs, tabs 0, 1, 3 and 4 show plain icons, tab 2
			// gets the selected icon and background, page 2 loads, and container 2 becomes the
			// only one visible.
			tabPages[position].load();
		}
		// All containers are hidden first, then only the selected one is shown. The position must
		// be a valid index into pageContainers.
		for (int i = 0; i < pageContainers.length; i++) {
			pageContainers[i].setVisibility(View.GONE);
		}
		pageContainers[position].setVisibility(View.VISIBLE);
	}
}
