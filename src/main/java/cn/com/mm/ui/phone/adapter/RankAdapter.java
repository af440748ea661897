/*
 * Shows a ranking of Article items, one row each with the rank number, title and date.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;

import java.util.List;

/** The ranking: place, title and date of each article. */
public final class RankAdapter extends ListItemsAdapter {

	public RankAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when given; there is no holder, so the three text views are
		// looked up on every bind.
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.rank_item, null);
		// The rank is the position plus one, so the first item reads 1; the list's order is the
		// ranking.
		Article article = (Article) items.get(position);
		((TextView) view.findViewById(R.id.rank_item_no)).setText(String.valueOf(position + 1));
		((TextView) view.findViewById(R.id.rank_item_title)).setText(article.getTitle());
		((TextView) view.findViewById(R.id.rank_item_date)).setText(article.getDate());
		return view;
	}
}
