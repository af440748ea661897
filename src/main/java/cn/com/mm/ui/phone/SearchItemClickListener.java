/*
 * Opens an article from a tapped result row. The static open is shared with the magazine screen,
 * which passes its own back text.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;

/** A result row opens its article. */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;
	/**
	 * Shown as the back button's text on the article screen.
	 */
	private final String backText;
	/**
	 * Used to start the article screen. It must be an Activity, because open casts it to set the
	 * transition.
	 */
	private final Context context;

	SearchItemClickListener(SearchActivity activity, String backText, Context context) {
		this.activity = activity;
		this.backText = backText;
		this.context = context;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		open(context, parent.getItemAtPosition(position), backText);
	}

	/** Opens the item, when it is an Article, in EntryActivity with this back button text. */
	static void open(Context context, Object item, String backText) {
		// Items that are not Articles, such as headers, are skipped, so no screen opens for them.
		if (item instanceof Article) {
			Article article = (Article) item;
			Intent intent = new Intent(context, EntryActivity.class);
			intent.putExtra("url", article.getUrl());
			intent.putExtra(Article.class.getName(), article);
			// EntryActivity reads "url", the Article under its class name and "BACK_TEXT".
			intent.putExtra("BACK_TEXT", backText);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
