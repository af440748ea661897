/*
 * Finishes the given activity and plays the push-down transition, which must follow finish() to
 * apply to this exit.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.view.View;

import cn.com.mm.uitz.R;

/**
 * Closes a screen that came up from below.
 */
final class PicBackClickListener implements View.OnClickListener {
	final Activity activity;

	PicBackClickListener(Activity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
}
