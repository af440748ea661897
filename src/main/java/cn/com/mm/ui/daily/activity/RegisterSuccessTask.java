/*
 * Posted by RegisterTask to the UI thread after a successful register call. It ends the progress,
 * re-enables the register button and opens RegLoginAct.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.uitz.R;

/** Registered: RegLoginAct opens with the e-mail and password, to log in and choose a nickname. */
final class RegisterSuccessTask implements Runnable {
	final RegisterTask task;

	RegisterSuccessTask(RegisterTask t) {
		task = t;
	}

	@Override
	public final void run() {
		LoginAct activity = task.activity;
		activity.progressBar.setVisibility(View.GONE);
		activity.enableRegister();
		Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(activity, RegLoginAct.class);
		intent.putExtra("email", activity.email);
		intent.putExtra("password", activity.password);
		// LoginAct.comeInType serves as the request code, so LoginAct's result handling receives
		// that same value back.
		activity.startActivityForResult(intent, LoginAct.comeInType);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}
}
