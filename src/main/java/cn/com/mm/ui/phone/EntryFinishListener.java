/*
 * Closes the entry screen on click; the slide-right transition is set right after finish() so that
 * it animates this exit.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.uitz.R;

final class EntryFinishListener implements View.OnClickListener {
	final EntryActivity activity;

	EntryFinishListener(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
