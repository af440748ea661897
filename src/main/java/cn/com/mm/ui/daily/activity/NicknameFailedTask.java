/*
 * UI-thread task posted by NicknameSaveHandler for a rejected or failed nickname request; it
 * reaches the screen through handler.activity.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** The nickname was not taken: the progress goes and the reason shows. */
final class NicknameFailedTask implements Runnable {
	final NicknameSaveHandler handler;
	private final String message;

	NicknameFailedTask(NicknameSaveHandler h, String message) {
		handler = h;
		this.message = message;
	}

	@Override
	public final void run() {
		handler.activity.progressBar.setVisibility(View.GONE);
		Toast toast = Toast.makeText(handler.activity, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// Nothing else changes, so the screen stays open and the nickname can be sent again.
		toast.show();
	}
}
