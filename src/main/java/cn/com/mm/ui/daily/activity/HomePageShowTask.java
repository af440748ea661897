/*
 * Runs on the UI thread after HomePageLoadThread. Page 1 is the initial build and later pages are
 * appends, all updating HomePageAct's shared fields.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.adapter.DailyListAdapter;
import cn.com.mm.ui.daily.adapter.HomePagerAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows a page of home data: the first page builds the carousel and the list, a later one adds
 * its articles to the list; a page that did not come, or came empty, goes to the error tasks.
 */
final class HomePageShowTask implements Runnable {
	final HomePageAct activity;
	final Map<String, ArrayList<Article>> data;
	final int page;

	HomePageShowTask(final HomePageAct homePageAct, final Map<String, ArrayList<Article>> data, final int page) {
		this.activity = homePageAct;
		this.data = data;
		this.page = page;
	}

	@Override
	public final void run() {
		activity.loading = false;
		final ArrayList<Article> list = data == null ? null : data.get("list");
		if (page == 1) {
			// Page 1 needs both list and a non-empty headline; otherwise no adapters are built.
			if (list == null || data.get("headline") == null || data.get("headline").isEmpty()) {
				new HomePageNetErrorTask(activity).run();
				return;
			}
			activity.articleMap = data;
			activity.headlineAdapter = new HomePagerAdapter(activity, data.get("headline"));
			activity.articleAdapter = new DailyListAdapter(activity, data.get("article"), list, activity);
			// Message 0 carries the headline count in arg1, and message 1 follows. Both are
			// queued, so they run after this task ends.
			activity.handler.sendMessage(activity.handler.obtainMessage(0, data.get("headline").size(), 0));
			activity.handler.sendEmptyMessage(1);
			activity.headlinePager.restartLoop();
		} else if (list == null || list.isEmpty()) {
			new HomePageLoadMoreTask(activity).run();
		} else {
			activity.articleAdapter.getSubItems().addAll(list);
			activity.articleAdapter.notifyDataSetChanged();
			// pageNum is set only after a successful append, so the next loadMore after an empty
			// or failed page retries that page.
			activity.pageNum = page;
		}
	}
}
