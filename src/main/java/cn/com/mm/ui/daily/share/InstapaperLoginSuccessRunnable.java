/*
 * Main-thread step after a successful Instapaper login. It hides the form's progress view and
 * shows a success toast, leaving the activity open.
 */
package cn.com.mm.ui.daily.share;

import android.view.View;
import android.widget.Toast;

final class InstapaperLoginSuccessRunnable implements Runnable {
	final InstapaperLoginTask task;

	InstapaperLoginSuccessRunnable(final InstapaperLoginTask loginTask) {
		this.task = loginTask;
	}

	@Override
	public final void run() {
		task.owner.activity.progressView.setVisibility(View.GONE);
		Toast.makeText(task.owner.activity, "登录成功", Toast.LENGTH_SHORT).show();
	}
}
