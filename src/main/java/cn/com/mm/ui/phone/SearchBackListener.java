/*
 * Finishes the search screen and plays the push-down animation. That animation must be set right
 * after finish to replace the default one.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.uitz.R;

/** The close button: leaves the search screen the way it came (it opens pushed up). */
final class SearchBackListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchBackListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
}
