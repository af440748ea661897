/*
 * Opens the article captured with the feed row through the adapter's openEntry when its full-text
 * link is tapped.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;

import cn.com.mm.bean.Article;

/** A tap on a row's "full text" link opens the article. */
final class TotalContentClickListener implements View.OnClickListener {
	final FirstPageAdapter adapter;
	private final Article article;

	TotalContentClickListener(FirstPageAdapter adapter, Article article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public final void onClick(View v) {
		adapter.openEntry(article);
	}
}
