/*
 * Handles both the back and the home button: it sets the given result code, finishes the screen
 * and plays the rightward slide-out transition.
 */
package cn.com.mm.ui.pad;

import android.view.View;

import cn.com.mm.uitz.R;

/**
 * Back (result 0) closes the pages; home (result 2) unwinds every screen back to the home.
 */
final class EntryBackClickListener implements View.OnClickListener {
	final PadEntryAct activity;
	private final int result;

	EntryBackClickListener(PadEntryAct padEntryAct, int resultCode) {
		activity = padEntryAct;
		result = resultCode;
	}

	@Override
	public final void onClick(View v) {
		activity.setResult(result);
		activity.finish();
		// overridePendingTransition has to follow finish to apply to this exit.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
