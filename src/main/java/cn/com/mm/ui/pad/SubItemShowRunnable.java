/*
 * Fills one slot of pageLayout on the main thread with a title, the placeholder picture and a
 * click listener, then makes the slot visible. A null article gives an empty title and no click.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;

import java.util.List;

/**
 * Shows slot index of the picture area with its article's title and a placeholder; a tap opens
 * the article's page.
 */
final class SubItemShowRunnable implements Runnable {
	final PadSubMainAct_new activity;
	private final int index;
	private final List<Article> articles;

	SubItemShowRunnable(PadSubMainAct_new padSubMainActNew, int i, List<Article> list) {
		activity = padSubMainActNew;
		index = i;
		articles = list;
	}

	@Override
	public final void run() {
		// Slot 0 hides every slot first, so slots from a longer page do not remain. This relies on
		// index 0 running before the others of the same page: three articles on a five-slot layout
		// leave slots 3 and 4 hidden.
		if (index == 0) {
			// A new page: the slots of the previous one go.
			for (int i = 0; i < activity.pageLayout.getChildCount(); i++) {
				activity.pageLayout.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
		View slot = activity.pageLayout.getChildAt(index);
		Article article = articles.get(index);
		((TextView) slot.findViewById(R.id.p_ad_text)).setText(article == null ? "" : article.getTitle());
		((ImageView) slot.findViewById(R.id.p_ad_img)).setImageResource(R.drawable.p_list_img_bg);
		slot.setOnClickListener(article == null ? null : new SubItemClickListener(activity, article));
		slot.setVisibility(View.VISIBLE);
	}
}
