/*
 * Swaps the main sliding view's content to the hotspot list by starting CategoryActivity under the
 * "hotspot" id with a title, the hot feed URL and the isSubType flag, then putting its decor view
 * at index 0 where the removed view was.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

import cn.com.mm.uitz.R;

final class MainSwitchHotspotTask implements Runnable {
	final MainActivity_daily activity;

	MainSwitchHotspotTask(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}
	
	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent hotspotIntent = new Intent(activity, CategoryActivity.class);
		hotspotIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		hotspotIntent.putExtra("title", activity.getString(R.string.sliding_menu_hotspot));
		hotspotIntent.putExtra("url", "http://www.newsapp.example/api_app_ios_300.php?action=hot");
		hotspotIntent.putExtra("isSubType", true);
		activity.currentView = activity.getLocalActivityManager().startActivity("hotspot", hotspotIntent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
