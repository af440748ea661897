/*
 * Main-thread step of comment loading: the two comment runnables post it through the adapter's
 * handler, and it rebuilds the list, paging url, count and list height.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;

import cn.com.mm.ui.daily.model.CommentDataSet;

/** Shows fetched comments under the article (added to the ones shown when append) and the comment count. */
final class CommentListTask implements Runnable {
	final EntryAdapter adapter;
	private final CommentDataSet data;
	private final boolean append;

	CommentListTask(EntryAdapter a, CommentDataSet data, boolean append) {
		adapter = a;
		this.data = data;
		this.append = append;
	}

	@Override
	public final void run() {
		// The page's views are not bound, so the fetched comments are dropped.
		if (adapter.viewHolder == null) {
			return;
		}
		if (!append) {
			adapter.commentList = new ArrayList();
		}
		adapter.commentList.addAll(data.comments);
		int shown = adapter.commentList.size();
		// Pages hold five comments: with 5 of 12 shown, the next page is 2 (5/5+1); at 12 of 12,
		// nextUrl becomes null.
		adapter.nextUrl = shown < data.total ? adapter.commentUrl + "&page=" + (shown / 5 + 1) + "&perpage=5" : null;
		adapter.setDiscussCount(data.total);
		// A fresh adapter in preview mode each time, so only comment rows show, with no write row
		// or loading row.
		ListAdapter list = new DiscussAdapter(adapter.context, adapter.handler, data, adapter.bean.getLinkId(),
				(ArrayList) adapter.commentList, adapter.viewHolder.discussList, true, null);
		adapter.viewHolder.discussList.setAdapter(list);
		// The list sits inside the page's list: it is as tall as all its rows.
		int height = 0;
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getView(i, null, adapter.viewHolder.discussList);
			// Width at most the screen's and height unconstrained, so each row reports its full
			// wrapped height.
			row.measure(View.MeasureSpec.makeMeasureSpec(adapter.metrics.widthPixels, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.UNSPECIFIED);
			height += row.getMeasuredHeight() + adapter.viewHolder.discussList.getDividerHeight();
		}
		ViewGroup.LayoutParams params = adapter.viewHolder.discussList.getLayoutParams();
		params.height = height;
		adapter.viewHolder.discussList.setLayoutParams(params);
		// The more row shows only while nextUrl names a further page.
		adapter.viewHolder.bottomView.setVisibility(adapter.nextUrl != null ? View.VISIBLE : View.GONE);
	}
}
