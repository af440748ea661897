/*
 * Page listener for the headline carousel that maps any pager position onto a headline by modulo,
 * shows its title and summary, moves the lit indicator dot and logs ad event 4 when an ad headline
 * is selected while isShowing is set. It restarts the carousel loop after each selection; scroll
 * callbacks do nothing.
 */
package cn.com.mm.ui.daily.activity;

import android.support.v4.view.ViewPager;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;

final class HomePageScrollListener implements ViewPager.OnPageChangeListener {
	final HomePageAct activity;

	HomePageScrollListener(final HomePageAct homePageAct) {
		this.activity = homePageAct;
	}
	
	@Override
	public final void onPageScrollStateChanged(final int state) {}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(final int position) {
		// A zero page count would make the modulo throw, so nothing happens until pages exist.
		if (activity.headlineAdapter.pageCount != 0) {
			// For example, 5 headlines and position 23 give index 3.
			final int index = position % activity.headlineAdapter.pageCount;
			if (activity.articleMap != null && activity.articleMap.get("headline") != null) {
				final Article article = activity.articleMap.get("headline").get(index);
				activity.titleView.setText(article.getTitle());
				activity.summaryView.setText(article.getSummary());
				// The old dot is darkened before the new one is lit and currentIndex moves, so
				// only the new index keeps the light dot.
				if (index != activity.currentIndex) {
					if (MyApp.isHighResolution()) {
						activity.pointViews.get(activity.currentIndex).setImageResource(R.drawable.daily_loop_dark_point_1280x720);
						activity.pointViews.get(index).setImageResource(R.drawable.daily_loop_light_point_1280x720);
					} else {
						activity.pointViews.get(activity.currentIndex).setImageResource(R.drawable.daily_loop_dark_point);
						activity.pointViews.get(index).setImageResource(R.drawable.daily_loop_light_point);
					}
					activity.currentIndex = index;
				}
				if (article.getType() != null && article.getType().equalsIgnoreCase("ad") && activity.isShowing) {
					AdAnalytics.trackAdEvent(activity, 4, article.udid);
				}
			}
			activity.headlinePager.restartLoop();
		}
	}
}
