/*
 * Click handler for a tag in a DailyListAdapter row. At click time it chooses between the
 * adapter's tag callback and a broadcast.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.view.View;

/**
 * A tag in a row: the list's tag callback loads it in place; without one, the shell opens the
 * tag's list.
 */
final class TagClickListener implements View.OnClickListener {
	final DailyListAdapter adapter;
	final String tag;

	TagClickListener(final DailyListAdapter adapter, final String tag) {
		this.adapter = adapter;
		this.tag = tag;
	}

	@Override
	public final void onClick(final View v) {
		// The callback is read on each click, so one set after the row was bound still takes
		// effect.
		if (adapter.tagSelectCallback != null) {
			adapter.tagSelectCallback.onTagSelected(tag);
		} else {
			// With no callback, the tag goes out as both title and query to whichever receiver
			// handles this action.
			final Intent intent = new Intent("action.show.sub.category.view");
			intent.putExtra("title", tag);
			intent.putExtra("query", tag);
			adapter.context.sendBroadcast(intent);
		}
	}
}
