/*
 * Broadcasts an action.show.category.view intent carrying the header's title and url, so whichever
 * receiver listens for it can open the category.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.view.View;

/** A category header in the list: asks the shell to open that category's page. */
final class CategoryClickListener implements View.OnClickListener {
	final DailyListAdapter adapter;
	final String categoryName;
	final String categoryUrl;

	CategoryClickListener(final DailyListAdapter adapter, final String categoryName, final String categoryUrl) {
		this.adapter = adapter;
		this.categoryName = categoryName;
		this.categoryUrl = categoryUrl;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent("action.show.category.view");
		intent.putExtra("title", categoryName);
		intent.putExtra("url", categoryUrl);
		// Being a broadcast, nothing here depends on which screen receives it; the adapter needs
		// only its context.
		adapter.context.sendBroadcast(intent);
	}
}
