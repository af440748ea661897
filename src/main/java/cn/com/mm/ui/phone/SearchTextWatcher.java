/*
 * Copies the search field into the activity's keyword after every edit. A cleared field sets the
 * keyword to an empty string. The other two callbacks do nothing.
 */
package cn.com.mm.ui.phone;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the typed keyword. */
final class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.keyword = s.toString();
	}
}
