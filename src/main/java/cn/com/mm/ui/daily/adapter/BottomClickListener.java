/*
 * Click handler for the more-comments row; it only delegates to the adapter's loadNextComments.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

/** "更多评论" under the article's comments: the next comments are added. */
final class BottomClickListener implements View.OnClickListener {
	final EntryAdapter adapter;

	BottomClickListener(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void onClick(View v) {
		adapter.loadNextComments();
	}
}
