/*
 * Opens the share dialog for the row's article with its title, url, image url and linkid; the
 * fourth argument is always 0 here.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.ShareDialog;

/** The forward count of a row: shares the article. */
final class ForwardClickListener implements View.OnClickListener {
	final DailyListAdapter adapter;
	final Article article;

	ForwardClickListener(final DailyListAdapter adapter, final Article article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public final void onClick(final View v) {
		new ShareDialog(adapter.context).showShareDialog(article.getTitle(), article.getUrl(),
				article.getImageUrl(), 0, article.getLinkId());
	}
}
