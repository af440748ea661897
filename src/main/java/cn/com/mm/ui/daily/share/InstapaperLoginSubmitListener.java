/*
 * Submit handler of the Instapaper form. It checks the user name, shows progress and starts
 * InstapaperLoginTask on a new thread.
 */
package cn.com.mm.ui.daily.share;

import android.view.View;
import android.widget.Toast;

final class InstapaperLoginSubmitListener implements View.OnClickListener {
	final InstapaperLoginAct activity;

	InstapaperLoginSubmitListener(final InstapaperLoginAct act) {
		this.activity = act;
	}

	@Override
	public final void onClick(final View v) {
		// Only the user name is trimmed and required; the password is taken as typed, and may be
		// empty.
		String username = activity.usernameEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString();
		if (username.length() == 0) {
			Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.progressView.setVisibility(View.VISIBLE);
		// This listener becomes the task's owner, the path by which its runnables reach the form.
		new Thread(new InstapaperLoginTask(this, username, password)).start();
	}
}
