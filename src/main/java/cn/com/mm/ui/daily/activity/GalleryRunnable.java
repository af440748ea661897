package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class GalleryRunnable implements Runnable {
	final MainActivity_daily activity;

	GalleryRunnable(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, PicMainAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.currentView = activity.getLocalActivityManager().startActivity("gallery", intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
