/*
 * Handles tab bar clicks for MainActivity_new. Every tab is restyled so only the clicked one shows
 * its selected icon and background. Then the clicked tab's page is loaded if it has one, all page
 * containers are hidden and only the clicked one is shown.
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
 * 内容tab点击监听
 */
final class TabItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * tabPages and pageContainers are both indexed by tab position, matching the tab bar's child order.
     */
    private final Loadable[] tabPages;
    final MainActivity_new activity;
    private final ViewGroup[] pageContainers;

    TabItemClickListener(MainActivity_new activity, Loadable tabPages[], ViewGroup pageContainers[])
    {
        this.activity = activity;
        this.tabPages = tabPages;
        this.pageContainers = pageContainers;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Runs over tabList, so the tab bar needs at least as many children as tabList has
        // entries.
        for(int j = 0; j < activity.tabList.size(); j++)
        {
            View tabView = activity.tabBar.getChildAt(j);
            TabBarItem item = (TabBarItem) activity.tabList.get(j);
            ImageView icon = (ImageView) tabView.findViewById(R.id.tabbar_img);
            // Unselected tabs use a resource id; the selected tab's icon is looked up by name
            // through AppUtil.
            icon.setImageResource(j != position ? item.getIconRes() : AppUtil.getDrawableId(item.getSelectedIconName()));
            if(j != position)
            {
                tabView.setBackgroundDrawable(null);
            } else
            if(activity.tabSelectedBg != null)
            {
                tabView.setBackgroundDrawable(activity.tabSelectedBg);
            } else
            {
                tabView.setBackgroundResource(R.drawable.tabbar_item_on_bg);
            }
        }

        // Only positions 0 to 3 can load. Position 5, for example, skips loading but still shows
        // pageContainers[5].
        if(position < 4 && tabPages[position] != null)
        {
            tabPages[position].load();
        }
        // All containers are hidden first, so exactly one is visible afterwards; pageContainers
        // needs an entry at the clicked position.
        for(int k = 0; k < pageContainers.length; k++)
            pageContainers[k].setVisibility(View.GONE);

        pageContainers[position].setVisibility(View.VISIBLE);
    }
}
