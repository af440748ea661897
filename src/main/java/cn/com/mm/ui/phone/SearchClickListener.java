/*
 * Starts a search on click: it hides the soft keyboard, rejects a null or blank keyword with a
 * toast, and otherwise shows the loading view and runs SearchThread.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.com.mm.uitz.R;

final class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The keyword is trimmed before the check, so a keyword of spaces only counts as blank.
		if (activity.keyword == null || activity.keyword.trim().equals("")) {
			Toast.makeText(activity, R.string.can_not_be_null, 200).show();
			return;
		}

		activity.loadingView.setVisibility(View.VISIBLE);
		(new SearchThread(this)).start();
	}
}
