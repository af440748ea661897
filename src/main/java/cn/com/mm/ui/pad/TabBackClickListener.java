/*
 * Closes the tab screen when back is tapped, setting the slide-right animation right after finish
 * so that it applies to this exit.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.uitz.R;

final class TabBackClickListener implements View.OnClickListener {
	final PadTabAct activity;

	TabBackClickListener(PadTabAct padTabAct) {
		activity = padTabAct;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
