/*
 * Adapter for the left section list, where each row shows a SectionItem's text and image. A
 * SectionLeftHolder keeps each row's views and is reused for recycled rows. getView sets the text,
 * tags the image with its URL and puts up the placeholder. It then asks ImageLoader for the
 * bitmap, passing a SectionLeftImageCallback that holds this adapter and the row's progress
 * layout. When a bitmap comes back at once, it is drawn, and a SectionLeftProgressTask posted to
 * the handler receives the progress layout.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.bean.SectionItem;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.List;

public final class SectionLeftAdapter extends BaseAdapter {
    Handler handler;

    ListView listView;

    private Context context;

    private ImageLoader imageLoader;

    private List items;

    public SectionLeftAdapter(Context context, List items, ListView listView, Handler handler)
    {
        this.context = context;
        this.items = items;
        this.listView = listView;
        imageLoader = new ImageLoader();
        this.handler = handler;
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
        SectionLeftHolder holder = null;
        View view = convertView;

        // For an empty list, the recycled view is discarded and null is returned.
        if ((items == null) || (items.isEmpty())) {
            view = null;
        } else {
            // A fresh row is inflated and its holder is stored as the view tag. A recycled row
            // reads its holder back from that tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.p_section_left, null);
                holder = new SectionLeftHolder(this);

                holder.image = (ImageView) view.findViewById(R.id.p_section_left_img);
                holder.text = (TextView) view.findViewById(R.id.p_section_left_text);

                view.setTag(holder);
            } else {
                holder = (SectionLeftHolder) view.getTag();
            }

            Bitmap bitmap = null;
            SectionItem item = (SectionItem) items.get(position);

            // A null text empties the row, so a recycled row does not keep its previous item's text.
            if (item.getText() != null) {
                holder.text.setText(item.getText());
            } else {
                holder.text.setText("");
            }

            // 图片开始加载 - 下面为异步加载
            String url = item.getImageUrl();
            // The progress layout is looked up in the row on every call instead of being kept in
            // the holder.
            RelativeLayout progressLayout = (RelativeLayout) view
                    .findViewById(R.id.p_entry_thumb_progress_rl);

            // The image is tagged with its URL so it can be matched by URL later. A recycled row
            // is retagged for its new item and shows the placeholder until its image is drawn.
            holder.image.setTag(url);
            holder.image.setImageResource(R.drawable.p_list_img_bg);

            // The callback gets this adapter and the row's progress layout.
            bitmap = imageLoader.loadBitmap(url, new SectionLeftImageCallback(this,
                    progressLayout));

            // The progress task is posted whenever a bitmap comes back, even a recycled one that
            // was not drawn.
            if (bitmap != null) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    holder.image.setImageBitmap(bitmap);
                }

                handler.post(new SectionLeftProgressTask(this,
                        progressLayout));
            }
        }

        return view;
    }
}
