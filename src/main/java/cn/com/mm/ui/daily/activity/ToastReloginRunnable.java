/*
 * Reports a comment-submission message from SubmitCommentTask. It hides the progress view and
 * shows the message as a long centered toast. For code "99" or "98" it also offers a relogin
 * dialog whose OK goes through ReloginConfirmClickListener.
 */
package cn.com.mm.ui.daily.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.uitz.R;

final class ToastReloginRunnable implements Runnable {
	final SubmitCommentTask task;
	private final String message;
	private final String code;

	ToastReloginRunnable(SubmitCommentTask task, String message, String code) {
		this.task = task;
		this.message = message;
		this.code = code;
	}

	@Override
	public final void run() {
		task.activity.progressView.setVisibility(View.GONE);
		// The empty-string prefix turns a null message into the text "null" instead of passing
		// null on.
		Toast toast = Toast.makeText(task.activity, "" + message,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		if (code != null && (code.equals("99") || code.equals("98"))) {
			new AlertDialog.Builder(task.activity.context)
					.setMessage("重新登录?")
					.setPositiveButton(
							R.string.ok,
							new ReloginConfirmClickListener(
									this))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}

}
