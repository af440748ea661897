/*
 * Main-thread handler that applies finished home-page loads to the UI. Message 0 installs the
 * headline pager adapter, rebuilds one indicator dot per headline with the first one lit, and
 * shows the first headline's title and summary; message 1 attaches the article list adapter. Both
 * hide the loading view, and any other code is ignored.
 */
package cn.com.mm.ui.daily.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

final class HomePageHandler extends Handler {
	final HomePageAct activity;

	HomePageHandler(final HomePageAct homePageAct) {
		this.activity = homePageAct;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			activity.headlinePager.setAdapter(activity.headlineAdapter);
			final int count = msg.arg1;
			// The pager opens at count * 5, a multiple of count, so with 4 headlines it starts at
			// page 20, and 20 % 4 maps back to headline 0.
			activity.headlinePager.setCurrentItem(count * 5);
			if (activity.pointViews == null) {
				activity.pointViews = new ArrayList<ImageView>();
			}
			// Dots and their views are cleared first so a repeated message 0 does not duplicate
			// indicators, and currentIndex is reset to match the dot lit below.
			activity.pointViews.clear();
			activity.pointContainer.removeAllViews();
			activity.currentIndex = 0;
			for (int i = 0; i < count; i++) {
				ImageView navCircleView;
				if (MyApp.isHighResolution()) {
					navCircleView = (ImageView) activity.inflater.inflate(R.layout.daily_home_pager_point_1280x720, null);
				} else {
					navCircleView = (ImageView) activity.inflater.inflate(R.layout.daily_home_pager_point, null);
				}
				if (MyApp.isHighResolution()) {
					if (i == activity.currentIndex) {
						navCircleView.setImageResource(R.drawable.daily_loop_light_point_1280x720);
					} else {
						navCircleView.setImageResource(R.drawable.daily_loop_dark_point_1280x720);
					}
				} else {
					if (i == activity.currentIndex) {
						navCircleView.setImageResource(R.drawable.daily_loop_light_point);
					} else {
						navCircleView.setImageResource(R.drawable.daily_loop_dark_point);
					}
				}
				activity.pointContainer.addView(navCircleView);
				activity.pointViews.add(navCircleView);
			}
			final Article firstHead = activity.articleMap.get("headline").get(0);
			activity.titleView.setText(firstHead.getTitle());
			activity.summaryView.setText(firstHead.getSummary());
			activity.loadingView.setVisibility(View.GONE);
			break;
		case 1:
			activity.listView.setArticleAdapter(activity.articleAdapter);
			activity.loadingView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
