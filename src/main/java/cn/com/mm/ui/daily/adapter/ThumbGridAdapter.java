/*
 * Backs a GridView of center-cropped thumbnails from a raw list of photo path strings. ImageViews
 * are reused as the grid recycles them, and one ImageLoader per adapter is asked for each bitmap.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.util.DensityUtil;

import java.util.ArrayList;

/** The album's thumbnails (photo paths), loaded in the background. */
public class ThumbGridAdapter extends BaseAdapter {
	final Context context;
	private final ArrayList urls;
	final GridView gridView;
	final Handler handler;
	private final ImageLoader imageLoader = new ImageLoader();

	public ThumbGridAdapter(Context context, ArrayList urls, GridView gridView, Handler handler) {
		this.context = context;
		this.urls = urls;
		this.gridView = gridView;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView only ever returns bare ImageViews, so a recycled convertView can be cast
		// directly.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Full column width and a fixed height of 96 dp converted to pixels; set only when the
			// view is new.
			image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(96)));
		}
		// Raw list: an element that is not a String fails this cast.
		String url = (String) urls.get(position);
		// The path is tagged before loading, as in PriorListAdapter.bindRow.
		image.setTag(url);
		Bitmap bitmap = imageLoader.loadBitmap(url, new PicListImageCallback(image));
		// Whatever loadBitmap returns replaces the reused view's old bitmap, null included.
		image.setImageBitmap(bitmap);
		return image;
	}
}
