/*
 * Downloads one page on a plain thread, parses it and posts the result to HomePageAct's handler.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.bean.Article;
import cn.com.mm.net.HttpUtil;

import java.util.ArrayList;
import java.util.Map;

/** Fetches one page of the home data and hands it to the UI thread. */
final class HomePageLoadThread implements Runnable {
	final HomePageAct activity;
	final int page;

	HomePageLoadThread(final HomePageAct homePageAct, final int page) {
		this.activity = homePageAct;
		this.page = page;
	}

	@Override
	public final void run() {
		final String body = HttpUtil.get(HomePageAct.HOME_URL + "&pagenum=" + page + "&perpage=10");
		// A failed download yields null data, but HomePageShowTask still runs, so loading is
		// cleared either way.
		final Map<String, ArrayList<Article>> data = body == null ? null : activity.albumFetcher.parseHome(body);
		activity.handler.post(new HomePageShowTask(activity, data, page));
	}
}
