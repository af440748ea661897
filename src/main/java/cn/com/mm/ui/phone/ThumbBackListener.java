/*
 * Finishes the thumbnail screen without setting a result, then plays the push-down animation.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.uitz.R;

/** Closes the thumbnail screen without a pick (the result stays the -1 set in onCreate). */
final class ThumbBackListener implements View.OnClickListener {
	final ThumbViewActivity activity;

	ThumbBackListener(ThumbViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
}
