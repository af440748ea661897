/*
 * Background thread that asks the content server for the article's ads, keyed by the adapter's
 * link id. It stores a non-empty result in topAds and hands it to EntryAdapter.postAdImage for the
 * top ad view.
 */
package cn.com.mm.ui.daily.adapter;

import java.util.ArrayList;

import cn.com.mm.net.HttpUtil;

/** Fetches the article's top ad (position 1) off the main thread and has its image loaded. */
final class TopAdFetchThread extends Thread {
	final EntryAdapter adapter;

	TopAdFetchThread(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void run() {
		ArrayList ads = adapter.parser.parseAds(HttpUtil.get(
				"http://www.newsapp.example/api_app_ios_300.php?action=ad&position=1&linkid=" + adapter.bean.getLinkId()));
		// A null or empty list leaves both topAds and the view unchanged.
		if (ads != null && !ads.isEmpty()) {
			adapter.topAds = ads;
			EntryAdapter.postAdImage(adapter, true, ads, adapter.viewHolder.topAd, true);
		}
	}
}
