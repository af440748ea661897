/*
 * Searches when the keyboard reports a search action or the enter key.
 */
package cn.com.mm.ui.phone.browse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's search (or enter) key searches. */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchScreen screen;

	SearchEditorActionListener(SearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_NULL is what arrives for the enter key. Returning true consumes the action, while
		// false leaves any other action to the default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
			screen.search();
			return true;
		}
		return false;
	}
}
