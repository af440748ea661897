/*
 * Ends a ResetPasswordTask's page by hiding its progress view, finishing it and fading it out with
 * alpha_reduce. It touches views, so it must run on the UI thread.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.uitz.R;

final class HideAndFinishRunnable implements Runnable {
	final ResetPasswordTask task;

	HideAndFinishRunnable(ResetPasswordTask resetTask) {
		task = resetTask;
	}

	@Override
	public final void run() {
		// The progress view is hidden before the page closes.
		task.activity.progressView.setVisibility(View.GONE);
		task.activity.finish();
		task.activity.overridePendingTransition(R.anim.stand, R.anim.alpha_reduce);
	}
}
