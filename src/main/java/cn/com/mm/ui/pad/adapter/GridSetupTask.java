/*
 * UI-thread step for one page: it attaches the ready item adapter to the page's grid, routes taps
 * to ArticleItemClickListener with this page's category, and only then hides the page spinner.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;

import cn.com.mm.bean.Category2;

/**
 * Fills one grid page with its magazine's articles; a tap opens the article's tab page.
 */
final class GridSetupTask implements Runnable {
	final GridPagerAdapter pagerAdapter;
	private final GridHolder holder;
	private final GridItemAdapter itemAdapter;
	private final Category2 category;

	GridSetupTask(GridPagerAdapter pa, GridHolder h, GridItemAdapter ga, Category2 c) {
		pagerAdapter = pa;
		holder = h;
		itemAdapter = ga;
		category = c;
	}

	@Override
	public final void run() {
		holder.grid.setAdapter(itemAdapter);
		holder.grid.setOnItemClickListener(new ArticleItemClickListener(this, category));
		holder.progressBar.setVisibility(View.GONE);
	}
}
