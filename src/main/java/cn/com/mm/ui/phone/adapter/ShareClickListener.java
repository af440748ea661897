/*
 * Starts the weibo note activity by class name, passing a share text and an image URL taken from
 * the captured article.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.mm.bean.Article;

/** A row's share button opens the weibo note screen with the article's title, link and image. */
final class ShareClickListener implements View.OnClickListener {
	final FirstPageAdapter adapter;
	private final Article article;

	ShareClickListener(FirstPageAdapter adapter, Article article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent().setClassName(adapter.context, "cn.com.mm.weibo.ui.WeiboAct_note");
		// Uses the article's link, or its URL when the link is null.
		String link = article.getLink() != null ? article.getLink() : article.getUrl();
		// The text is the title, a space, then the link.
		intent.putExtra("content", article.getTitle() + " " + link);
		// A null image URL is replaced, so the extra is never null.
		intent.putExtra("imageUrl", article.getImageUrl() != null ? article.getImageUrl() : "");
		adapter.context.startActivity(intent);
	}
}
