/*
 * UI-thread toast for a reset result, centred on the screen.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Shows the server's answer to a password reset; a failure also ends the progress. */
final class ResetResultToast implements Runnable {
	final ResetPasswordTask task;
	private final String message;
	private final boolean ok;

	ResetResultToast(ResetPasswordTask t, String message, boolean ok) {
		task = t;
		this.message = message;
		this.ok = ok;
	}

	@Override
	public final void run() {
		// Only a failure hides the progress view here; on success, ResetPasswordTask posts
		// HideAndFinishRunnable right after this toast.
		if (!ok) {
			task.activity.progressView.setVisibility(View.GONE);
		}
		Toast toast = Toast.makeText(task.activity, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
