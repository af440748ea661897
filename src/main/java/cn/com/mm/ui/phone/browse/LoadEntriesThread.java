/*
 * Off the UI thread, fetches and parses the entries of one category, then posts
 * EntriesReadyRunnable with them through the listener page's handler.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;

import java.util.List;

/** Fetches the entries of the chosen category (base URL + the category's URL). */
final class LoadEntriesThread extends Thread {
	final CategoryClickListener listener;
	private final String url;

	LoadEntriesThread(CategoryClickListener listener, String baseUrl, String url) {
		this.listener = listener;
		// The two parts are joined exactly as given, with no separator added; base "a/" and url
		// "b" give "a/b".
		this.url = baseUrl + url;
	}

	@Override
	public final void run() {
		List entries = AlbumFetcher.parseEntries(HttpUtil.fetch(url));
		listener.page.handler.post(new EntriesReadyRunnable(listener.page, entries));
	}
}
