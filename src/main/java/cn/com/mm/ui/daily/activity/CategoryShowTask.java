/*
 * Runs on the UI thread after a fetch. From the page number and what came back, it decides whether
 * to show an error, hand off to the load-more task or add the page.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;
import android.widget.BaseAdapter;

import cn.com.mm.bean.Article;

import java.util.ArrayList;

/**
 * Shows a fetched page: the first one binds the list, a later one is added to it; a page that did
 * not come, or came empty, goes to the error tasks.
 */
final class CategoryShowTask implements Runnable {
	final CategoryActivity activity;
	final ArrayList<Article> list;
	final int page;

	CategoryShowTask(final CategoryActivity categoryAct, final ArrayList<Article> list, final int page) {
		this.activity = categoryAct;
		this.list = list;
		this.page = page;
	}

	@Override
	public final void run() {
		// Cleared first, so every outcome allows the next load.
		activity.loading = false;
		// Null on page 1 goes to the network error. Null on a later page, or an empty later page,
		// goes to CategoryLoadMoreTask. An empty first page falls to the else branch and binds an
		// empty list.
		if (list == null && page == 1) {
			new CategoryNetErrorTask(activity).run();
		} else if (list == null || list.isEmpty() && page > 1) {
			new CategoryLoadMoreTask(activity).run();
		} else {
			activity.articles.addAll(list);
			activity.pageNum = page;
			if (page == 1) {
				activity.bindList();
				activity.loadingView.setVisibility(View.GONE);
			} else {
				((BaseAdapter) (activity.showSecondList ? activity.secondListView : activity.firstListView).getAdapter()).notifyDataSetChanged();
			}
		}
	}
}
