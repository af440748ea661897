/*
 * After every edit, including the setText calls from the clean and close buttons, the whole text
 * is copied into screen.keyword. The other two callbacks do nothing.
 */
package cn.com.mm.ui.phone.browse;

import android.text.Editable;
import android.text.TextWatcher;

/** The typed text is the keyword of the next search. */
final class SearchTextWatcher implements TextWatcher {
	final SearchScreen screen;

	SearchTextWatcher(SearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		screen.keyword = s.toString();
	}
}
