/*
 * Close button for the thumbnail screen: finishes with result code -1, which no item position can
 * equal, and slides the screen out to the right.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.uitz.R;

final class PicThumbCloseClickListener implements View.OnClickListener {
	final PicThumbAct activity;

	PicThumbCloseClickListener(final PicThumbAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final View v) {
		activity.setResult(-1);
		activity.finish();
		activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
	}
}
