package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class PriorRunnable implements Runnable {
	final MainActivity_daily activity;

	PriorRunnable(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, PriorActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.currentView = activity.getLocalActivityManager().startActivity("prior", intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
