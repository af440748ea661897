/*
 * Pager adapter that builds one page per Category2, each holding a grid of that category's
 * articles. instantiateItem inflates the page, keeps its grid and progress bar in a GridHolder and
 * creates a GridItemAdapter over the category's articles. It then posts a GridSetupTask to the
 * handler, which finishes setting up the grid later. Each page is its own key: it is added to the
 * pager when created and removed on destroy. No state is saved or restored.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import cn.com.mm.bean.Category2;
import cn.com.mm.uitz.R;

import java.util.List;

public final class GridPagerAdapter extends PagerAdapter
{
    Context context;
    
    private Handler handler;
    
    private List items;
    
    private ViewPager viewPager;
    
    public GridPagerAdapter(Context context, List list, ViewPager vp, Handler handler)
    {
        this.context = context;
        this.items = list;
        this.viewPager = vp;
        this.handler = handler;
    }

    @Override
    public void finishUpdate(View container)
    {
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself, so a view matches only its own page.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override
    public Parcelable saveState()
    {
        // A null state means nothing about the pages survives a restore. restoreState ignores
        // whatever it is given.
        return null;
    }

    @Override
    public void startUpdate(View container)
    {
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        View page = null;
        // For an empty list, nothing is added and null is returned as the page.
        if ((items == null) || (items.isEmpty()))
        {
        }else
        {
            page = LayoutInflater.from(context).inflate(R.layout.p_sub_main_grid, null);
            GridHolder holder = new GridHolder(this);
            holder.grid = (GridView)page.findViewById(R.id.p_sub_main_grid);
            holder.progressBar = (ProgressBar)page.findViewById(R.id.p_main_load);
            // A transparent grid background lets the page's own background show through the grid.
            holder.grid.setBackgroundColor(Color.TRANSPARENT);
            Category2 category = (Category2)items.get(position);

            page.setTag(holder);
            GridItemAdapter itemAdapter = new GridItemAdapter(context, category.getArticles(), holder.grid, handler);
            // The grid setup runs later on the handler's thread and receives the holder, the item
            // adapter and the category. Until then, the page is in the pager with a grid that has
            // no adapter set here.
            handler.post(new GridSetupTask(this, holder, itemAdapter, category));
            
            ((ViewPager)container).addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)object);
    }

}
