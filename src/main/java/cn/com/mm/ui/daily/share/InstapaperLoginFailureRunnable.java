/*
 * Main-thread step after a failed Instapaper login. It hides the form's progress view, reached
 * through task.owner.activity, and shows a short failure toast.
 */
package cn.com.mm.ui.daily.share;

import android.view.View;
import android.widget.Toast;

final class InstapaperLoginFailureRunnable implements Runnable {
	final InstapaperLoginTask task;

	InstapaperLoginFailureRunnable(final InstapaperLoginTask loginTask) {
		this.task = loginTask;
	}

	@Override
	public final void run() {
		task.owner.activity.progressView.setVisibility(View.GONE);
		Toast.makeText(task.owner.activity, "登录失败,请检查用户名和密码", Toast.LENGTH_SHORT).show();
	}
}
