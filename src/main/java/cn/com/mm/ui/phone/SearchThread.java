/*
 * Runs the keyword search off the UI thread and reports one of three outcomes through the
 * activity's handler: an error dialog, a result list, or an empty-result notice.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ListBarAdapter;
import cn.com.mm.util.AppUtil;
import cn.com.mm.uitz.R;

import java.util.List;

final class SearchThread extends Thread {
	final SearchClickListener clickListener;

	SearchThread(SearchClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		StringBuilder sb = new StringBuilder();
		// The encoded keyword follows "&q=", so the '&' assumes search_url already carries a query
		// part.
		sb.append(clickListener.activity.getString(R.string.search_url)).append("&q=").append(AppUtil.encode(clickListener.activity.keyword));
		String url = sb.toString();
		String body = HttpUtil.fetch(url);
		// A null fetch (no network or no answer) is shown as a network error.
		if (body == null) {
			clickListener.activity.handler.post(new SearchErrorRunnable(this, clickListener.activity.getString(R.string.net_error)));
		} else {
			// Any body that contains the literal {"error": is treated as a server error, and its
			// message is extracted before any result parsing.
			if (body.contains("{\"error\":")) {
				clickListener.activity.handler.post(new SearchErrorRunnable(this, clickListener.activity.photoUtil.parseError(body)));
			} else {
				List items = clickListener.activity.photoUtil.parseSearchResults(body);
				if (items != null && !items.isEmpty()) {
					// The adapter is built on this thread, but the list shows it only when
					// SearchSuccessRunnable runs on the handler.
					clickListener.activity.resultAdapter = new ListBarAdapter(clickListener.activity, items, clickListener.activity.resultList,
							clickListener.activity.handler);
					clickListener.activity.handler.post(new SearchSuccessRunnable(this));
				} else {
					clickListener.activity.handler.post(new SearchEmptyRunnable(this));
				}
			}
		}
	}
}
