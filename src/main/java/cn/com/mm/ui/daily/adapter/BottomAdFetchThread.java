/*
 * Parses the ad list from the server's reply and hands a non-empty list to postAdImage for the
 * bottom slot, with showing on.
 */
package cn.com.mm.ui.daily.adapter;

import java.util.ArrayList;

import cn.com.mm.net.HttpUtil;

/** Fetches the article's bottom ad (position 2) off the main thread and has its image loaded. */
final class BottomAdFetchThread extends Thread {
	final EntryAdapter adapter;

	BottomAdFetchThread(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void run() {
		ArrayList ads = adapter.parser.parseAds(HttpUtil.get(
				"http://www.newsapp.example/api_app_ios_300.php?action=ad&position=2&linkid=" + adapter.bean.getLinkId()));
		// A null or empty parse result leaves the bottom ad untouched.
		if (ads != null && !ads.isEmpty()) {
			EntryAdapter.postAdImage(adapter, false, ads, adapter.viewHolder.bottomAd, true);
		}
	}
}
