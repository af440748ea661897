/*
 * Follows the nextUrl that CommentListTask last set.
 */
package cn.com.mm.ui.daily.adapter;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.daily.model.CommentDataSet;

/** Fetches the next five comments, if there are more, and adds them to the page. */
final class LoadNextCommentsRunnable implements Runnable {
	final EntryAdapter adapter;

	LoadNextCommentsRunnable(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void run() {
		// nextUrl is read once into a local; null means every comment is already shown.
		String next = adapter.nextUrl;
		if (next == null) {
			return;
		}
		CommentDataSet data = adapter.parser.parseComments(HttpUtil.get(next));
		if (data != null) {
			// Posted with append on, so these comments are added to the ones already shown.
			adapter.handler.post(new CommentListTask(adapter, data, true));
		}
	}
}
