package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.net.Uri;

final class OpenSubCategoryRunnable implements Runnable {
	final MainActivity_daily activity;
	final String title;
	final String query;

	OpenSubCategoryRunnable(final MainActivity_daily mainDaily, final String title, final String query) {
		this.activity = mainDaily;
		this.title = title;
		this.query = query;
	}

	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent intent = new Intent(activity, CategoryActivity.class);
		intent.putExtra("title", title);
		// The query may hold "%7C" (several tags, any of them) and spaces (all of them).
		intent.putExtra("url", "http://www.newsapp.example/api_app_ios_300.php?action=tag_article_list&tag=" + Uri.encode(query, "%"));
		intent.putExtra("isSubType", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.currentView = activity.getLocalActivityManager().startActivity(query, intent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
