/*
 * Back button of the print screen: it finishes the screen and sets the push-down animation right
 * after finish, so the animation applies to this exit.
 */
package cn.com.mm.ui.pad.print;

import android.view.View;

import cn.com.mm.uitz.R;

final class PrintBackClickListener implements View.OnClickListener {
	final PadPrintMainAct activity;

	PrintBackClickListener(PadPrintMainAct padPrintMainAct) {
		activity = padPrintMainAct;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
}
