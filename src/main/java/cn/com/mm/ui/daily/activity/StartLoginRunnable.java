/*
 * Starts LoginAct for result, with request code 2 and extra come_in_type 2, from the comment page
 * reached through LoginConfirmClickListener, sliding it in from the left. The page's context is
 * cast to Activity, so it must be one.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.mm.uitz.R;

final class StartLoginRunnable implements Runnable {
	final LoginConfirmClickListener confirm;

	StartLoginRunnable(LoginConfirmClickListener parent) {
		confirm = parent;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(confirm.owner.task.activity.context, LoginAct.class);
		Bundle bundle = new Bundle();
		bundle.putInt("come_in_type", 2);
		intent.putExtras(bundle);
		((Activity) confirm.owner.task.activity.context).startActivityForResult(intent, 2);
		((Activity) confirm.owner.task.activity.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}
}
