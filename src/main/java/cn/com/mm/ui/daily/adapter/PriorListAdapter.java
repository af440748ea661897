/*
 * Backs a list of prior issues with a raw ArrayList of Article. getView casts the item at a
 * position and hands it to bindRow, which fills a recycled or newly inflated row and attaches a
 * fresh PriorItemClickListener. bindRow is static, so another list with the same row layout can
 * reuse it with its own loader and listener. Covers come from one ImageLoader per adapter.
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

import cn.com.mm.bean.Article;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

/** The prior issues: cover, title and date a row; a row opens the issue (PriorDetailActivity). */
public class PriorListAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Raw list: every element must be an Article, or getView fails with a ClassCastException.
	 */
	private final ArrayList items;
	final String title;
	private final ImageLoader imageLoader = new ImageLoader();

	public PriorListAdapter(Context context, ArrayList items, String title) {
		this.context = context;
		this.items = items;
		this.title = title;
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
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new listener is built on every bind, so a recycled row always opens the issue it now
		// shows.
		return bindRow(context, imageLoader, (Article) items.get(position), convertView, parent,
				new PriorItemClickListener(this, (Article) items.get(position)));
	}

	/** A row of either prior list: image, title and the date (or the summary). */
	static View bindRow(Context context, ImageLoader loader, Article article, View row, ViewGroup parent,
			View.OnClickListener listener) {
		// Only a null convertView is inflated. A recycled row is refilled in place, so every view
		// below must be set on each call.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.daily_prior_item_dailymedia, parent, false);
		}
		((TextView) row.findViewById(R.id.prior_item_title)).setText(article.getTitle());
		((TextView) row.findViewById(R.id.prior_item_info)).setText(
				article.getDate() != null ? article.getDate() : article.getSummary());
		ImageView image = (ImageView) row.findViewById(R.id.prior_item_image);
		// The ImageView is tagged with the URL it now waits for before the load starts; a null URL
		// clears the tag.
		image.setTag(article.getImageUrl());
		// With no image URL nothing is loaded and the bitmap is null. Setting it anyway clears any
		// cover left from the row's earlier use.
		Bitmap bitmap = article.getImageUrl() == null ? null
				: loader.loadBitmap(article.getImageUrl(), new PicListImageCallback(image));
		image.setImageBitmap(bitmap);
		row.setOnClickListener(listener);
		return row;
	}
}
