/*
 * Hides the comment task's progress view and asks the user to log in first. Only OK acts, through
 * LoginConfirmClickListener, while cancel just dismisses the dialog.
 */
package cn.com.mm.ui.daily.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.uitz.R;

/**
 * 登陆提示对话框
 */
final class LoginPromptRunnable implements Runnable {
	
	final SubmitCommentTask task;
	
	LoginPromptRunnable(SubmitCommentTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.activity.progressView.setVisibility(View.GONE);
		new AlertDialog.Builder(task.activity.context)
				.setMessage("请先登录?")
				.setPositiveButton(R.string.ok,
						new LoginConfirmClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}

}
