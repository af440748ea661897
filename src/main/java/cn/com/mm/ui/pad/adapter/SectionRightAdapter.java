/*
 * Adapter for the right section list, where each row shows a Curtain. Its subtitle and title share
 * one view on two lines, and its intro and thumbnail fill the rest of the row. Recycled rows reuse
 * a SectionRightHolder. The thumbnail starts as a placeholder tagged with the curtain's thumbnail
 * URL, and ImageLoader is asked for it with a SectionRightImageCallback that holds this adapter.
 * Unlike the left adapter, it has no handler and no progress view.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.bean.Curtain;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.List;

public final class SectionRightAdapter extends BaseAdapter
{
    ListView listView;
    private Context context;
    private ImageLoader imageLoader;
    private List items;

    public SectionRightAdapter(Context context, List items, ListView listView)
    {
        this.context = context;
        this.items = items;
        this.listView = listView;
        imageLoader = new ImageLoader();
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        SectionRightHolder holder = null;
        // For an empty list, the recycled view is discarded and null is returned.
        if ((items == null) || (items.isEmpty()))
        {
            view = null;
        }
        else
        {
            if(view == null)
            {
                view = LayoutInflater.from(context).inflate(R.layout.p_section_right, null);
                holder = new SectionRightHolder(this);
                holder.image = (ImageView) view.findViewById(R.id.p_section_right_img);
                holder.title = (TextView) view.findViewById(R.id.p_section_right_title);
                holder.text = (TextView) view.findViewById(R.id.p_section_right_text);
                view.setTag(holder);
            }else {
                holder = (SectionRightHolder) view.getTag();
            }

            Bitmap bitmap = null;
            Curtain curtain = (Curtain) this.items.get(position);

            // The subtitle sits on the first line and the title on the second: "A" and "B" give
            // "A\nB". A null field appears as the text "null" through string concatenation.
            holder.title.setText(curtain.subtitle + "\n" + curtain.title);
            
            holder.text.setText(curtain.intro);
            // 图片开始加载 - 下面为异步加载
            
            holder.image.setImageResource(R.drawable.p_list_img_bg);
            holder.image.setTag(curtain.thumbUrl);

            bitmap = imageLoader.loadBitmap(curtain.thumbUrl, new SectionRightImageCallback(this));

            // Only a bitmap returned at once and still usable replaces the placeholder here.
            if (bitmap != null && !bitmap.isRecycled())
            {
                holder.image.setImageBitmap(bitmap);
            }
        }

        return view;
    }
}
