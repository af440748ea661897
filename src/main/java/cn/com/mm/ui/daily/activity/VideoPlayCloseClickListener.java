/*
 * Close handler for the video screen that finishes the activity with the stand and down_reduce
 * transition animations.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.uitz.R;

final class VideoPlayCloseClickListener implements View.OnClickListener {
	final VideoPlayActivity activity;

	VideoPlayCloseClickListener(final VideoPlayActivity act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.stand, R.anim.down_reduce);
	}
}
