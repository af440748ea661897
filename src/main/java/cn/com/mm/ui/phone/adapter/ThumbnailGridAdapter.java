/*
 * Shows a grid of thumbnails from a list of URL strings. The constructor sets the grid's spacing
 * and margins from the screen width. getView inflates thumb_item cells, resets each image to the
 * gridview_bg placeholder and asks the shared ImageLoader for the bitmap at its URL.
 */
package cn.com.mm.ui.phone.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

public final class ThumbnailGridAdapter extends BaseAdapter {
	GridView gridView;// 缩略图
	/**
	 * Display width in pixels, read once in the constructor.
	 */
	private final float screenWidth;
	private float spacing;// 间距

	private ArrayList imageUrls;

	private Activity activity;

	private ImageLoader imageLoader;

	Handler handler;

	public ThumbnailGridAdapter(Activity activity, ArrayList imageUrls,
			GridView gridView, Handler handler) {
		this.imageUrls = imageUrls;
		this.activity = activity;
		this.imageLoader = new ImageLoader();
		this.gridView = gridView;

		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;

		// Leaves room for three 91dp cells and splits what remains into four equal gaps, which
		// serve as both spacings and as the side and top margins. Example: 720 pixels at density
		// 2.0 gives (720 - 546) / 4 = 43.5, cast to 43.
		spacing = (screenWidth - dm.density * 91.0f * 3.0f) / 4.0f;
		gridView.setHorizontalSpacing((int) spacing);
		gridView.setVerticalSpacing((int) spacing);

		// 顶端距离动态设置
		RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) gridView
				.getLayoutParams();
		// The grid's layout params must already exist and be RelativeLayout.LayoutParams, as the
		// cast requires.
		ll.leftMargin = (int) spacing;
		ll.rightMargin = (int) spacing;
		ll.topMargin = (int) spacing;
		gridView.setLayoutParams(ll);
		this.handler = handler;
	}

	@Override
	public final int getCount() {
		return this.imageUrls.size();
	}

	@Override
	public final Object getItem(int i) {
		// Items are the URL strings themselves, and getView casts them to String.
		return this.imageUrls.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		if (this.imageUrls == null || this.imageUrls.isEmpty()) {
			return null;
		}

		ThumbViewHolder holder = new ThumbViewHolder();
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(
					R.layout.thumb_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.thumb_item_img);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
			convertView.setTag(holder);
		} else {
			holder = (ThumbViewHolder) convertView.getTag();
		}

		String imageurl = (String) this.imageUrls.get(i);
		// The URL tag on the image and the "p_" tag on the bar link both views to the image being
		// loaded; the placeholder replaces a recycled cell's old image.
		holder.image.setTag(imageurl);
		holder.image.setImageResource(R.drawable.gridview_bg);
		holder.progressBar.setTag("p_" + imageurl);

		ImageLoader imageLoader = this.imageLoader;
		Activity activity = this.activity;
		ThumbImageCallback callback = new ThumbImageCallback(this);
		Bitmap bitmap = imageLoader.loadBitmap(imageurl, callback);
		// The bar is hidden only when a usable bitmap comes back right away.
		if (bitmap != null && !bitmap.isRecycled()) {
			holder.image.setImageBitmap(bitmap);
			holder.progressBar.setVisibility(View.GONE);
		}
		return convertView;
	}
}
