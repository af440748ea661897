package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class HomePageRunnable implements Runnable {
	final MainActivity_daily activity;

	HomePageRunnable(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, HomePageAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.currentView = activity.getLocalActivityManager().startActivity("home", intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
