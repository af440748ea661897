/*
 * Adapter that fills each grid cell with one article thumbnail and a progress bar. It reuses
 * recycled cells through a GridItemHolder. Before loading, it rewrites the thumbnail URL and tags
 * the cell's views with it. It then asks ImageLoader for the bitmap, passing a
 * GridItemImageCallback that holds this adapter. When a bitmap comes back at once, the cell shows
 * it and a task posted to the handler is given the cell's bar. The gridView and handler fields are
 * package-visible, so helper classes can reach them.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.bean.Article2;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.List;

public final class GridItemAdapter extends BaseAdapter
{
    GridView gridView;
    
    Handler handler;
    
    private Context context;
    
    private ImageLoader imageLoader;
    
    private List items;
    
    public GridItemAdapter(Context context, List list, GridView view, Handler handler)
    {
        this.context = context;
        this.items = list;
        this.gridView = view;
        imageLoader = new ImageLoader();
        this.handler = handler;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        GridItemHolder holder = null;
        // For an empty list, no cell is built and null is returned.
        if((items == null) || (items.isEmpty()))
        {
            view = null;        
        }else 
        {
            // A fresh cell is inflated and its holder is stored as the view tag. A recycled cell
            // reads its holder back from that tag.
            if(convertView == null)
            {
                view = LayoutInflater.from(context).inflate(R.layout.p_sub_main_grid_item, null);
                holder = new GridItemHolder();
                holder.image = (ImageView)view.findViewById(R.id.p_print_maz_item_pic);
                holder.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
                view.setTag(holder);
            }else
            {
                holder = (GridItemHolder)convertView.getTag();
            }
            
            Bitmap bitmap = null;
            
            String url = ((Article2)this.items.get(position)).getThumbUrl();
            if (url == null)
            {
                url = "";
            }else {
                // Every "thumb" in the URL becomes "210x", so "a/thumb/b.jpg" becomes
                // "a/210x/b.jpg". A null URL becomes "" and is passed to the loader as is.
                url = url.replace("thumb", "210x");
            }
            
            // The image and the bar are both tagged from the same URL. The "p_" prefix keeps the
            // bar's tag distinct from the image's tag.
            holder.progressBar.setTag("p_" + url);
            holder.image.setTag(url);
            // A recycled cell drops the previous article's thumbnail and spins again until this one is drawn.
            holder.image.setImageDrawable(null);
            holder.progressBar.setVisibility(View.VISIBLE);
            
            // When loadBitmap returns null, the cell stays blank with its bar spinning. From here
            // on, only the callback can change it.
            bitmap = imageLoader.loadBitmap(url, new GridItemImageCallback(this));
            
            if(bitmap!= null){
                if(!bitmap.isRecycled())
                {
                    holder.image.setImageBitmap(bitmap);
                    // The cell's own bar: a cell not yet attached cannot be found through the grid.
                    final ProgressBar progressBar = holder.progressBar;
                    if(progressBar != null)
                    {
                        handler.post(new GridItemProgressTask(this, progressBar));
                    }               
                }
            }
            return view;
        }
        return view;
    }

}
