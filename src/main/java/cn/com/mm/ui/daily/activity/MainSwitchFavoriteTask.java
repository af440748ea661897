/*
 * Swaps the main sliding view's content to the favourites list: the current page view is removed,
 * CategoryActivity is started under the "favorite" id with a title and the isFavorite flag, and
 * its decor view is inserted at index 0.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

import cn.com.mm.uitz.R;

final class MainSwitchFavoriteTask implements Runnable {
	final MainActivity_daily activity;

	MainSwitchFavoriteTask(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void run() {
		activity.slidingView.removeView(activity.currentView);
		final Intent favoriteIntent = new Intent(activity, CategoryActivity.class);
		favoriteIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		favoriteIntent.putExtra("title", activity.getString(R.string.sliding_menu_favorite));
		favoriteIntent.putExtra("isFavorite", true);
		activity.currentView = activity.getLocalActivityManager().startActivity("favorite", favoriteIntent).getDecorView();
		activity.slidingView.addView(activity.currentView, 0);
	}
}
