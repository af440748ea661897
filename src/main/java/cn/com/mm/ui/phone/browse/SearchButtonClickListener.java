/*
 * Runs the screen's search with the keyword SearchTextWatcher last stored.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** The search button. */
final class SearchButtonClickListener implements View.OnClickListener {
	final SearchScreen screen;

	SearchButtonClickListener(SearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		screen.search();
	}
}
