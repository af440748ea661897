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
     * tabItems and tabPages are both indexed by tab position, matching the tab bar's child order.
     */
    private final Loadable[] tabItems;
    final MainActivity_new activity;
    private final ViewGroup[] tabPages;

    TabItemClickListener(MainActivity_new mainactivity, Loadable loadables[], ViewGroup groups[])
    {
        super();
        activity = mainactivity;
        tabItems = loadables;
        tabPages = groups;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Only the clicked tab is highlighted. It uses tabSelectedBg when that is set, otherwise
        // the default drawable. All other tabs lose their background.
        for(int j = 0; j < activity.tabList.size(); j++)
        {
            View view1 = activity.tabBar.getChildAt(j);
            TabBarItem item = (TabBarItem) activity.tabList.get(j);
            ImageView icon = (ImageView) view1.findViewById(R.id.tabbar_img);
            icon.setImageResource(j != i ? item.getIconRes() : AppUtil.getDrawableId(item.getSelectedIconName()));
            if(j != i)
            {
                view1.setBackgroundDrawable(null);
            } else
            if(activity.tabSelectedBg != null)
            {
                view1.setBackgroundDrawable(activity.tabSelectedBg);
            } else
            {
                view1.setBackgroundResource(R.drawable.tabbar_item_on_bg);
            }
        }

        // Only positions 0 to 3 can trigger a load, and only when a loader is registered at that
        // position.
        if(i < 4 && tabItems[i] != null)
        {
            tabItems[i].load();
        }
        // Every page is hidden first and then the clicked one is shown, so exactly one page stays
        // visible.
        for(int k = 0; k < tabPages.length; k++)
            tabPages[k].setVisibility(View.GONE);

        tabPages[i].setVisibility(View.VISIBLE);
    }
}
