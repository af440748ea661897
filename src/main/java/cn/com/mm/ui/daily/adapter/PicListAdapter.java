/*
 * Album list adapter over a live list that callers reach through getItems. Each row gets its
 * title, cover and click handler anew on every bind. Covers load through the adapter's own
 * ImageLoader, with a callback that checks the row's tag.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.bean.Album;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.List;

/** The album list: cover and title a row; a row opens the album in PicSingleAct. */
public class PicListAdapter extends BaseAdapter {
	final Context context;
	private final ArrayList items;
	final PullToRefreshListView listView;
	private final ImageLoader imageLoader = new ImageLoader();

	public PicListAdapter(Context context, ArrayList items, PullToRefreshListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
	}

	/** The live list behind the rows. */
	public List getItems() {
		return items;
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
		if (convertView == null) {
			// Inflated only when no row can be recycled.
			convertView = LayoutInflater.from(context).inflate(R.layout.daily_pic_list_item_dailymedia, parent, false);
		}
		Album album = (Album) items.get(position);
		((TextView) convertView.findViewById(R.id.pic_item_title)).setText(album.getTitle());
		ImageView image = (ImageView) convertView.findViewById(R.id.pic_item_image);
		// The tag is set before loading, so PicListImageCallback ignores a late image for an album
		// the row showed earlier.
		image.setTag(album.getImage());
		Bitmap bitmap = imageLoader.loadBitmap(album.getImage(), new PicListImageCallback(image));
		// Set even when null, which clears a recycled row's old cover until the callback fills it.
		image.setImageBitmap(bitmap);
		// A new listener on each bind, so a recycled row opens the album it shows now.
		convertView.setOnClickListener(new PicListItemClickListener(this, album));
		return convertView;
	}
}
