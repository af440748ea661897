/*
 * Posted when a search returns nothing. It hides the loading view, ends the list's refresh and
 * shows the search_empty toast.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.uitz.R;

/** Tells that the search found nothing. */
final class SearchEmptyRunnable implements Runnable {
	final SearchThread owner;

	SearchEmptyRunnable(SearchThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.screen.loadingView.setVisibility(View.GONE);
		owner.screen.listView.onRefreshComplete();
		Toast.makeText(owner.screen.context, R.string.search_empty, Toast.LENGTH_SHORT).show();
	}
}
