/*
 * When a tag is tapped in a feed, the article at that position supplies the tag. A new IndexPage
 * for PageConfig.tag is built after the shown child, the flipper slides left to it, and it loads.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.bean.Article;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.ui.phone.adapter.FirstPageCallback;

/** A tag tapped in the feature or hot feed pushes that tag's feed (with back) into the tab. */
final class OpenEntryCallback implements FirstPageCallback {
	final IndexPage page;

	OpenEntryCallback(IndexPage page) {
		this.page = page;
	}

	@Override
	public final void onTagClick(int position) {
		Article article = (Article) page.adapter.getItem(position);
		// Drops every child after the one shown, so a tag opened from a tag feed replaces any
		// deeper pages; for example, showing child 1 of 4 children leaves 2.
		while (page.flipper.getChildCount() > page.flipper.getDisplayedChild() + 1) {
			page.flipper.removeViewAt(page.flipper.getChildCount() - 1);
		}
		// Uses the four-argument constructor, the same one PageFactory uses for pages pushed from
		// More.
		IndexPage tagPage = new IndexPage(page.context, PageConfig.tag(article.getTag()), page.flipper, page.handler);
		page.flipper.setInAnimation(page.pushLeftIn);
		page.flipper.setOutAnimation(page.pushLeftOut);
		page.flipper.showNext();
		tagPage.load();
	}
}
