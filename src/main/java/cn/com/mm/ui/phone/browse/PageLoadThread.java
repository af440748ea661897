/*
 * Off the UI thread, fetches list_base_url plus the screen's id and parses the entries into
 * screen.items. It then posts ShowListRunnable to show them.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.phone.adapter.ListBarAdapter;
import cn.com.mm.uitz.R;

/** Fetches the first page of the list named by the page's id. */
final class PageLoadThread extends Thread {
	final PageScreen screen;

	PageLoadThread(PageScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.items = AlbumFetcher.parseEntries(HttpUtil.fetch(screen.context.getString(R.string.list_base_url) + screen.id));
		// The adapter is built only for a non-empty result; otherwise screen.adapter keeps its old
		// value, and PageScrollListener checks that value before paging.
		if (screen.items != null && !screen.items.isEmpty()) {
			screen.adapter = new ListBarAdapter(screen.context, screen.items, screen.listView, screen.handler);
		}
		screen.handler.post(new ShowListRunnable(screen.listView, screen.adapter, screen.loadingView));
	}
}
