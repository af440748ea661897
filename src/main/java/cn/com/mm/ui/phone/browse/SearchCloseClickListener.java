/*
 * setText fires the watcher, which sets the keyword to empty; the keyword is then overwritten with
 * null and the results adapter is removed.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** The close button: drops the keyword and the results. */
final class SearchCloseClickListener implements View.OnClickListener {
	final SearchScreen screen;

	SearchCloseClickListener(SearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		screen.input.setText("");
		screen.keyword = null;
		screen.listView.setAdapter(null);
	}
}
