/*
 * Adapter over the articles of a PriorDetail: a null detail gives no rows, and each row is drawn
 * by PriorListAdapter.bindRow with a click listener for its position.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.mm.bean.Article;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.daily.model.PriorDetail;

/** The articles of one prior issue; a row opens the article screen at that article. */
public class PriorDetailAdapter extends BaseAdapter {
	final Context context;
	final PriorDetail data;
	final String title;
	private final ImageLoader imageLoader = new ImageLoader();

	public PriorDetailAdapter(Context context, PriorDetail data, String title) {
		this.context = context;
		this.data = data;
		this.title = title;
	}

	@Override
	public int getCount() {
		// getItem and getView have no null check; they rely on getCount returning 0 when data is
		// null.
		return data == null ? 0 : data.articles.size();
	}

	@Override
	public Object getItem(int position) {
		return data.articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new PriorArticleClickListener on each bind, so a recycled row opens the article now at
		// its position.
		return PriorListAdapter.bindRow(context, imageLoader, (Article) data.articles.get(position), convertView, parent,
				new PriorArticleClickListener(this, position));
	}
}
