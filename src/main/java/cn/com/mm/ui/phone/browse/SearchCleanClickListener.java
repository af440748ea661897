/*
 * Clears the input; the text watcher then sets the keyword to the empty string, and the results
 * stay shown.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** The clean button: empties the keyword field. */
final class SearchCleanClickListener implements View.OnClickListener {
	final SearchScreen screen;

	SearchCleanClickListener(SearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		screen.input.setText("");
	}
}
