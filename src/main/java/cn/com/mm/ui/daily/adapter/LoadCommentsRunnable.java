/*
 * Fetches page 1, five per page, from the comment url and posts a CommentListTask that replaces
 * the shown list; a null parse result posts nothing.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.model.CommentDataSet;

/** Fetches the first comments of the article (five) for the page. */
final class LoadCommentsRunnable implements Runnable {
	final EntryAdapter adapter;

	LoadCommentsRunnable(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void run() {
		CommentDataSet data = adapter.parser.parseComments(HttpUtil.get(adapter.commentUrl + "&page=1&perpage=5"));
		if (data != null) {
			adapter.handler.post(new CommentListTask(adapter, data, false));
		}
	}
}
