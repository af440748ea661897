/*
 * Binds Article items to listbar_item rows that show an image, title, subtitle and date. Rows are
 * recycled through ListBarViewHolder. Each bind resets the image to the gridview_bg placeholder,
 * shows the progress bar, tags both views with the URL and asks the shared ImageLoader for the
 * bitmap. The list can be replaced through setItems or copied through copyItems.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.mm.bean.Article;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.List;

public final class ListBarAdapter extends BaseAdapter {
	private List items;
	private ImageLoader imageLoader;
	Handler handler;
	private Context context;
	ListView listView;

	public ListBarAdapter(Context context, List items, ListView listView, Handler handler) {
		this.context = context;
		this.listView = listView;
		this.items = items;
		this.imageLoader = new ImageLoader();
		this.handler = handler;
	}

	public final List getItems() {
		return items;
	}

	/**
	 * Only swaps the list reference; it does not call notifyDataSetChanged.
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	/**
	 * A shallow copy: a new list holding the same Article objects, so adding to or removing from
	 * it leaves the adapter's list alone. items must not be null here, because addAll with a null
	 * argument throws NullPointerException.
	 */
	public final List copyItems() {
		List copy = new ArrayList();
		copy.addAll(this.items);
		return copy;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		// An index at or past the end returns null.
		return items != null && i < items.size() ? items.get(i) : null;
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		if (items == null || items.isEmpty()) {
			return null;
		}

		// A holder is built on every call, but a recycled view replaces it with the holder from
		// its tag.
		ListBarViewHolder holder = new ListBarViewHolder(this);
		Activity activity = (Activity) this.context;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.listbar_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.listbar_item_img);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.listbar_item_right);
			holder.title = (TextView) convertView.findViewById(R.id.listbar_item_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.listbar_item_subtitle);
			holder.date = (TextView) convertView.findViewById(R.id.listbar_item_date);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.listbar_item_img_progressbar);
			convertView.setTag(holder);
		}else {
			holder = (ListBarViewHolder)convertView.getTag();
		}
		
		Article contentInfoM = (Article) getItem(i);
		String imageUrl = contentInfoM.getImageUrl();
		// A recycled view that has no holder tag, or whose holder lacks the image view, is
		// discarded, and a fresh row is inflated in its place.
		if(holder == null || holder.image == null){
            holder = new ListBarViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.listbar_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.listbar_item_img);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.listbar_item_right);
            holder.title = (TextView) convertView.findViewById(R.id.listbar_item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.listbar_item_subtitle);
            holder.date = (TextView) convertView.findViewById(R.id.listbar_item_date);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.listbar_item_img_progressbar);
            convertView.setTag(holder);
        }
		
		// Reset first, so a recycled row never shows the previous article's image while the new
		// one loads.
		holder.image.setImageResource(R.drawable.gridview_bg);//恢复默认背景图片
		holder.progressBar.setVisibility(View.VISIBLE);
		// The "p_" prefix keeps the progress bar's tag distinct from the image's, though both
		// carry the same URL.
		holder.image.setTag(imageUrl);
		holder.progressBar.setTag("p_" + imageUrl);

		ImageLoader imageLoader = this.imageLoader;
		Context context = this.context;
		ListBarImageCallback imageLoaderCallback = new ListBarImageCallback(this);
		Bitmap bitmap = imageLoader.loadBitmap(imageUrl, imageLoaderCallback);

		// A ready bitmap hides the bar with INVISIBLE, which keeps its space in the layout, unlike
		// GONE.
		if (bitmap != null && !bitmap.isRecycled()) {
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.image.setImageBitmap(bitmap);
		}

		//如果标题内容有效
		if (contentInfoM.getTitle() != null && !"".equals(contentInfoM
				.getTitle())) {
			holder.title.setText(contentInfoM.getTitle());
			holder.title.setVisibility(View.VISIBLE);
		}else{
			holder.title.setVisibility(View.GONE);
		}

		//如果子标题内容有效
		if (contentInfoM.getSubtitle() != null && !"".equals(contentInfoM
				.getSubtitle())) {
			holder.subtitle.setText(contentInfoM.getSubtitle());
			holder.subtitle.setVisibility(View.VISIBLE);
		}else{
			holder.subtitle.setVisibility(View.GONE);
		}
		
		// The date is set on every bind with no empty check, unlike the title and subtitle.
		holder.date.setText(contentInfoM.getDate());
		return convertView;
	}
}
