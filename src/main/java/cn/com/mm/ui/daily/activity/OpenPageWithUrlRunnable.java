package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class OpenPageWithUrlRunnable implements Runnable {
	final MainActivity_daily activity;
	final String title;
	final String url;

	OpenPageWithUrlRunnable(final MainActivity_daily mainDaily, final String title, final String url) {
		this.activity = mainDaily;
		this.title = title;
		this.url = url;
	}

	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, CategoryActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.currentView = activity.getLocalActivityManager().startActivity(title, intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
