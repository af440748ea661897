/*
 * Binds each PageConfig in the list to a row of icon and title for the more list. getView inflates
 * morelist_item only when no recycled row is passed, and it keeps the row's views in a holder
 * stored as the view tag. Icons are looked up by a resource id derived from the item's icon key.
 * They are held in this adapter's map of soft references, so the system may drop them under memory
 * pressure and they are reloaded on a later bind.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

/**
 * 更多里面的列表适配器
 */
public final class MoreListAdapter extends BaseAdapter {
	
	private Context context;
	private List items;
	private HashMap imageCache;
	
	public MoreListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		imageCache = new HashMap();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// With a null or empty list no row is built and null is returned.
			if (items != null && !items.isEmpty()) {
				MoreListViewHolder holder = new MoreListViewHolder(this);
				PageConfig item; //当前标签的配置信息
				// A fresh row is inflated only when no recycled view is passed; otherwise the
				// holder kept in its tag replaces the one created above.
				if (convertView == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					convertView = inflater.inflate(R.layout.morelist_item, null);
					holder.icon = (ImageView) convertView.findViewById(R.id.morelist_img);
					holder.text = (TextView) convertView.findViewById(R.id.morelist_text);
					convertView.setTag(holder);
				} else {
					holder = (MoreListViewHolder)convertView.getTag();
				}
				
				item = (PageConfig)items.get(position);
				// The icon resource is found by renaming the tab icon key, e.g. "tab_news" becomes
				// "more_news"; a zero id is treated as having no icon.
				int rid = AppUtil.getIdByName(item.iconKey.replace("tab", "more"));
				// The cache key is the boxed resource id, so every item without an icon shares the
				// entry under 0 and its fallback drawable.
				SoftReference sr = (SoftReference)imageCache.get(rid);
				Drawable drawable = sr != null ? (Drawable)sr.get() : null;
				if (drawable == null) {
					// On a cache miss or a cleared reference, the row's icon is loaded, or the shared
					// more_point_new drawable when there is none.
					drawable = context.getResources().getDrawable(rid != 0 ? rid : R.drawable.more_point_new);
				}
				// The entry is written again on every bind, including cache hits.
				if (drawable != null) imageCache.put(rid, new SoftReference(drawable));
				// The title text comes from the string resource whose id is looked up from the
				// item's title key.
				int titleId = AppUtil.getStringId(item.titleKey);
				String title = context.getString(titleId);
				holder.icon.setImageDrawable(drawable);
				holder.text.setText(title);
			} else {
				convertView = null;
			}
			return convertView;
	}
}
