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
		// context must be an Activity, since it is cast to start the login. The result comes back
		// to it under request code 2.
		Intent logina = new Intent(confirm.owner.task.activity.context, LoginAct.class);
		Bundle bundl = new Bundle();
		bundl.putInt("come_in_type", 2);
		logina.putExtras(bundl);
		((Activity) confirm.owner.task.activity.context).startActivityForResult(logina, 2);
		((Activity) confirm.owner.task.activity.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}
}
