/*
 * Builds one fixed-size ImageView for each Category2 item and fills it from the item's image URL.
 * A placeholder is shown while no bitmap is available, and the URL tag links a late bitmap to its
 * cell.
 */
package cn.com.mm.ui.phone.view.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.com.mm.bean.Category2;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.phone.adapter.ListItemsAdapter;
import cn.com.mm.uitz.R;

import java.util.List;

/** The magazine covers of the gallery (Category2 items), loaded by URL. */
public final class GalleryAdapter extends ListItemsAdapter {
	final D3Gallery gallery;
	private final ImageLoader imageLoader = new ImageLoader();

	public GalleryAdapter(Context context, List items, D3Gallery gallery) {
		super(context, items);
		this.gallery = gallery;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is assumed to be an ImageView made by this method.
		ImageView cover = convertView != null ? (ImageView) convertView : new ImageView(context);
		float density = context.getResources().getDisplayMetrics().density;
		// The cover is 160 × 220 dp converted to pixels, so density 2.0 gives 320 × 440.
		cover.setLayoutParams(new Gallery.LayoutParams((int) (160 * density), (int) (220 * density)));
		cover.setScaleType(ImageView.ScaleType.FIT_XY);
		String url = ((Category2) items.get(position)).getImageUrl();
		// The tag lets GalleryImageCallback, through showTagged, reach the cell that now shows
		// this URL.
		cover.setTag(url);
		Bitmap bitmap = imageLoader.loadBitmap(url, new GalleryImageCallback(this));
		// A bitmap returned at once is shown; otherwise gridview_bg stands in.
		if (bitmap != null) cover.setImageBitmap(bitmap);
		else cover.setImageResource(R.drawable.gridview_bg);
		return cover;
	}
}
