/*
 * Exit button of the forced update dialog. It dismisses the dialog, puts a new UpdateState with
 * shouldExit set on the outer object, and finishes the context when it is an Activity.
 */
package cn.com.mm.ui.daily.update;

import android.app.Activity;
import android.content.DialogInterface;

/** Exit on a forced update: the app may not go on without it, so the screen closes. */
final class ForcedUpdateExitListener implements DialogInterface.OnClickListener {
	final ForcedUpdateDialogTask owner;

	ForcedUpdateExitListener(final ForcedUpdateDialogTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		owner.outer.state = new UpdateState();
		owner.outer.state.shouldExit = true;
		// A context that is not an Activity only gets the flag.
		if (owner.outer.context instanceof Activity) {
			((Activity) owner.outer.context).finish();
		}
	}
}
