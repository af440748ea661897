package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.net.Uri;

final class OpenPageRunnable implements Runnable {
	final MainActivity_daily activity;
	final String title;

	OpenPageRunnable(final MainActivity_daily mainDaily, final String title) {
		this.activity = mainDaily;
		this.title = title;
	}

	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, CategoryActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", "http://www.newsapp.example/api_app_ios_300.php?action=category&name=" + Uri.encode(title));
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.currentView = activity.getLocalActivityManager().startActivity(title, intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
