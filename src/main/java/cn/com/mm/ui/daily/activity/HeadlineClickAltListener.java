/*
 * Click handler for the headline carousel that opens the headline at currentIndex: ad items go to
 * the in-app web view with their URL, type and udid and log ad event 5, other items open the entry
 * reader with the whole headline list and the index to start at.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;

final class HeadlineClickAltListener implements View.OnClickListener {
	final HomePageAct activity;

	HeadlineClickAltListener(final HomePageAct homePageAct) {
		this.activity = homePageAct;
	}

	@Override
	public final void onClick(final View v) {
		final Article article = activity.articleMap.get("headline").get(activity.currentIndex);
		// The type test ignores case, so "AD" or "Ad" also take the ad path, and a null type falls
		// through to the reader path.
		if (article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
			final Intent adIntent = new Intent(activity, InnerWebViewActivity.class);
			adIntent.putExtra("url", article.getUrl());
			adIntent.putExtra("type", "ad");
			adIntent.putExtra("udid", article.udid);
			activity.startActivity(adIntent);
			// The slide-in transition is applied through the parent activity that hosts this
			// screen.
			activity.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
			if (article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
				AdAnalytics.trackAdEvent(activity, 5, article.udid);
			}
		}else {
			final Intent intent = new Intent(activity, DailyEntryActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putInt("pageIndex", activity.currentIndex);
			bundle.putSerializable("article_list", activity.articleMap.get("headline"));
			bundle.putString("BACK_TEXT", activity.getString(R.string.back));
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
		}		
	}
}
