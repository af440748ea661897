/*
 * A ListView that is its own scroll listener. It keeps the adapter given through setArticleAdapter
 * and checks its type to call methods that only that adapter has. Scrolling asks a
 * DailyListAdapter to preload images for the visible range, and showNoMore hides the more row of
 * either adapter type.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.mm.ui.daily.adapter.CategoryAdapter;
import cn.com.mm.ui.daily.adapter.DailyListAdapter;

/**
 * The article list of the daily pages. It loads the images of the rows in view, and hides the
 * adapter's "more" row once everything is loaded.
 */
public class ArticleListView extends ListView implements AbsListView.OnScrollListener {
	private BaseAdapter articleAdapter;

	public ArticleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setArticleAdapter(BaseAdapter adapter) {
		// The field is only set here, so an adapter set with plain setAdapter is not seen by
		// showNoMore or onScroll.
		articleAdapter = adapter;
		setAdapter(adapter);
	}

	public void showNoMore() {
		if (articleAdapter instanceof CategoryAdapter) {
			((CategoryAdapter) articleAdapter).hideMoreView();
		} else if (articleAdapter instanceof DailyListAdapter) {
			((DailyListAdapter) articleAdapter).hideCategoryMoreView();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (articleAdapter instanceof DailyListAdapter) {
			((DailyListAdapter) articleAdapter).preloadImages(firstVisibleItem, visibleItemCount + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
