/*
 * Posted to LoginAct's handler by the login workers to undo the busy state.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** A login, registration or logout failed: the progress goes, the message shows, the buttons work again. */
final class LoginFailureTask implements Runnable {
	final LoginAct activity;
	private final String message;

	LoginFailureTask(LoginAct a, String message) {
		activity = a;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.progressBar.setVisibility(View.GONE);
		Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		// Both buttons are re-enabled whichever action failed, so either one can be retried.
		activity.enableLogin();
		activity.enableRegister();
	}
}
