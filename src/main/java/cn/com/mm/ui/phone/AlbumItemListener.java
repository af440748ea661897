/*
 * Shows or hides the title bar, tab bar and photo label together on each slideshow tap, so all
 * three always share one visibility state. The title bar's current visibility decides which way
 * the toggle goes. Each view starts its animation before its visibility changes, and hiding uses
 * GONE, so the slideshow can take the freed space.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.ui.phone.view.album.MyViewGroup;

/** A tap on the slideshow hides the title bar, tab bar and titles, or shows them again. */
final class AlbumItemListener implements MyViewGroup.ItemListener {
	final ScrollViewActivity activity;

	AlbumItemListener(ScrollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int index) {
		if (activity.titleBar.getVisibility() != View.VISIBLE) {
			activity.titleBar.startAnimation(activity.slideDownIn);
			activity.titleBar.setVisibility(View.VISIBLE);
			activity.tabBar.startAnimation(activity.slideUpIn);
			activity.tabBar.setVisibility(View.VISIBLE);
			activity.itemTitle.startAnimation(activity.fadeIn);
			activity.itemTitle.setVisibility(View.VISIBLE);
		} else {
			activity.titleBar.startAnimation(activity.slideUpOut);
			activity.titleBar.setVisibility(View.GONE);
			activity.tabBar.startAnimation(activity.slideDownOut);
			activity.tabBar.setVisibility(View.GONE);
			activity.itemTitle.startAnimation(activity.fadeOut);
			activity.itemTitle.setVisibility(View.GONE);
		}
	}
}
