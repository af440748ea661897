/*
 * Reached through BaseScrollListener's load at the end of the list. The next page is fetched on
 * the calling thread, then PageAppendRunnable or PageEndToast is posted.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.listener.BaseScrollListener;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.uitz.R;

import java.util.List;

/** At the end of the list, fetches its next page (id + page_url + N) and appends it, or tells it ended. */
final class PageScrollListener extends BaseScrollListener {
	final PageScreen screen;
	private boolean busy;

	PageScrollListener(PageScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void load() {
		// Nothing is paged before the first page has built an adapter, and nothing while a fetch
		// is running.
		if (busy || screen.adapter == null) return;
		busy = true;
		// The number is read before the posted toast increments it.
		int page = screen.pageNumber;
		screen.handler.post(new ListPageNumberToast(this));
		// The URL joins list_base_url, id, url and the page number; for example, id "7", url "u"
		// and page 2 give the base followed by "7u2".
		List more = AlbumFetcher.parseEntries(HttpUtil.fetch(screen.context.getString(R.string.list_base_url) + screen.id
				+ screen.url + page));
		if (more != null && !more.isEmpty()) {
			screen.handler.post(new PageAppendRunnable(screen, more));
		} else {
			screen.handler.post(new PageEndToast(this));
		}
		busy = false;
	}
}
