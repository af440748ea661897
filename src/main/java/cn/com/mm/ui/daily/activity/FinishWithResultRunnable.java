/*
 * Closes the SubmitCommentTask's page with result code -200, which a caller that started it for a
 * result receives, and slides it out to the right.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.uitz.R;

final class FinishWithResultRunnable implements Runnable {
	final SubmitCommentTask task;

	FinishWithResultRunnable(SubmitCommentTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.activity.setResult(-200);
		task.activity.finish();
		task.activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
	}
}
