/*
 * Gallery adapter for magazine covers. getView reuses or creates a fixed-size ImageView, tags it
 * with the cover URL, shows a placeholder and asks the loader for the picture. A bitmap returned
 * at once is shown directly; otherwise MagazineImageCallback later finds the view by that tag
 * within the gallery.
 */
package cn.com.mm.ui.pad.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.com.mm.bean.Category2;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.phone.adapter.ListItemsAdapter;
import cn.com.mm.uitz.R;

import java.util.List;

/**
 * The magazine covers of the gallery.
 */
public final class MagazineAdapter extends ListItemsAdapter {
	Gallery gallery;
	private final ImageLoader imageLoader = new ImageLoader();

	public MagazineAdapter(Context context, List list, Gallery gallery, Handler handler) {
		super(context, list);
		this.gallery = gallery;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		if (image == null) {
			float density = context.getResources().getDisplayMetrics().density;
			image = new ImageView(context);
			// 300 by 400 dp converted to pixels; at density 1.5 this gives 450 by 600.
			image.setLayoutParams(new Gallery.LayoutParams((int) (300 * density), (int) (400 * density)));
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		String url = ((Category2) items.get(position)).getImageUrl();
		// The tag is set before loading so that a late callback can find this view, and it
		// replaces a recycled view's old tag.
		image.setTag(url);
		// The placeholder comes first, so a recycled view does not keep showing the previous cover
		// while this one loads.
		image.setImageResource(R.drawable.p_list_img_bg);
		Bitmap bitmap = imageLoader.loadBitmap(url, new MagazineImageCallback(this));
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		}
		return image;
	}
}
