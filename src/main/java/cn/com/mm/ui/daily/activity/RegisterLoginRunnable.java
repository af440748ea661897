package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class RegisterLoginRunnable implements Runnable {
	final MainActivity_daily activity;

	RegisterLoginRunnable(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, LoginAct.class);
		// LoginAct.comeInType is static: the value is passed every time.
		intent.putExtra("come_in_type", 1);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.currentView = activity.getLocalActivityManager().startActivity("register_login", intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
