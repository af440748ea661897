/*
 * Turns the tapped favourite into a one-element curtain list so that PadEntryAct, which pages
 * through curtains, can show it. Index 0 points at that single entry.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.Curtain;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

/**
 * Opens a favourite page in PadEntryAct.
 */
final class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final PadStoreAct activity;

	StoreItemClickListener(PadStoreAct padStoreAct) {
		activity = padStoreAct;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Article article = (Article) activity.articles.get(position);
		Curtain curtain = new Curtain();
		// Only these five fields are carried over; the other Curtain fields keep their defaults.
		curtain.url = article.getUrl();
		curtain.title = article.getTitle();
		curtain.subtitle = article.getSubtitle();
		curtain.thumbUrl = article.getImageUrl();
		curtain.picUrl = article.getPicUrl();
		ArrayList<Curtain> curtains = new ArrayList<Curtain>();
		curtains.add(curtain);
		Intent intent = new Intent(activity, PadEntryAct.class);
		// An ArrayList is serializable, so it can go straight into the extra.
		intent.putExtra("curtains", curtains);
		intent.putExtra("index", 0);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
