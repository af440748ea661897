/*
 * Off the UI thread, fetches list_base_url plus the screen's id and parses the entries into
 * screen.items. A RankAdapter is built only when entries came back.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.phone.adapter.RankAdapter;
import cn.com.mm.uitz.R;

/** Fetches the ranking named by the page's id. */
final class RankLoadThread extends Thread {
	final RankScreen screen;

	RankLoadThread(RankScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.items = AlbumFetcher.parseEntries(HttpUtil.fetch(screen.context.getString(R.string.list_base_url) + screen.id));
		if (screen.items != null && !screen.items.isEmpty()) {
			screen.adapter = new RankAdapter(screen.context, screen.items);
		}
		// With a null adapter, ShowListRunnable only hides the loading view.
		screen.handler.post(new ShowListRunnable(screen.listView, screen.adapter, screen.loadingView));
	}
}
