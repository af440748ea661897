/*
 * Pager adapter that builds one page per Category2, each showing the category's image. The image
 * opens that category through MainItemClickListener. instantiateItem tags the image with its URL
 * and asks ImageLoader for the bitmap, passing a MainItemImageCallback that holds this adapter and
 * the page's progress layout. When a bitmap comes back at once, it is sized to a fixed width and
 * drawn. A MainItemProgressTask posted to the handler then receives the progress layout. Each page
 * view is its own key, and no pager state is saved.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.mm.bean.Category2;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.List;

public final class MainItemPagerAdapter extends PagerAdapter
{
    Context context;
    Handler handler;
    private List items;
    private ImageLoader imageLoader;
    ViewPager viewPager;
    
    public MainItemPagerAdapter(Context context, List list, ViewPager vp,
            Handler handler)
    {
        this.context = context;
        this.items = list;
        this.viewPager = vp;
        this.handler = handler;
        this.imageLoader = new ImageLoader();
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
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
        
    }

    @Override
    public Parcelable saveState()
    {
        return null;
    }

    @Override
    public void startUpdate(View container)
    {
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        View itemView = null;
        // For an empty list, no page is added to the pager and null is returned.
        if ((items == null) || (items.isEmpty())) {
            itemView = null;
        }else {
            MainItemHolder mainItemHolder;
            itemView = LayoutInflater.from(context).inflate(R.layout.p_main_item_new, null);
            mainItemHolder = new MainItemHolder();
            mainItemHolder.image = (ImageView)itemView.findViewById(R.id.p_main_item_pic);
            mainItemHolder.image.setOnClickListener(new MainItemClickListener(this, position));
            mainItemHolder.image.setBackgroundColor(Color.TRANSPARENT);
            itemView.setTag(mainItemHolder);
            
            Category2 category = (Category2) items.get(position);
            String url = category.getImageUrl();
            
            // The image is tagged with the category's image URL. This is the same URL passed to
            // the loader below.
            mainItemHolder.image.setTag(url);
            
            RelativeLayout progressLayout = (RelativeLayout)itemView.findViewById(R.id.p_entry_thumb_progress_rl);
            Bitmap bitmap = imageLoader.loadBitmap(url, new MainItemImageCallback(this, progressLayout));
            if (bitmap != null && !bitmap.isRecycled())
            {
                // The width is fixed at 464 px and the height keeps the bitmap's aspect ratio, cut
                // to an int. For example, a 300×200 bitmap gives 200 × (464 / 300) ≈ 309.3, so the
                // height is 309.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(464, (int)(bitmap.getHeight() * (464.0F / bitmap.getWidth())));
                mainItemHolder.image.setLayoutParams(params);
                mainItemHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mainItemHolder.image.setImageBitmap(bitmap);
                // The progress task is posted only when the bitmap arrived at once and is usable.
                handler.post(new MainItemProgressTask(this, progressLayout));
            }
            
            ((ViewPager)container).addView(itemView);
        }
        return itemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)object);
    }

}
