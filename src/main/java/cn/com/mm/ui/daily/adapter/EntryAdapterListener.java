/*
 * Callbacks from the article page to its screen: refresh, bar hiding, page loaded and ad taps.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.bean.Article;

/** Events of the article page for its screen. */
public interface EntryAdapterListener {
	void onRefresh();

	void onBarsHidden(boolean hide);

	void onLoadEvent();

	void onAdClick(Article article, String url);
}
