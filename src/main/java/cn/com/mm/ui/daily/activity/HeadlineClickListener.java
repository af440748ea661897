/*
 * Headline click handler that sends ad headlines to the in-app web view with type, udid and URL
 * and logs ad event 5, and opens every other headline in the entry reader positioned at
 * currentIndex.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;

final class HeadlineClickListener implements View.OnClickListener {
	final HomePageAct activity;

	HeadlineClickListener(final HomePageAct homePageAct) {
		this.activity = homePageAct;
	}
	
	@Override
	public final void onClick(final View v) {
		final Article article = activity.articleMap.get("headline").get(activity.currentIndex);
		// The comparison ignores case; a null type is treated as a normal article.
		if (article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
			final Intent adIntent = new Intent(activity, InnerWebViewActivity.class);
			adIntent.putExtra("type", "ad");
			adIntent.putExtra("udid", article.udid);
			adIntent.putExtra("url", article.getUrl());
			activity.startActivity(adIntent);
			activity.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
			if (article.getType() != null && article.getType().equalsIgnoreCase("ad")) {
				AdAnalytics.trackAdEvent(activity, 5, article.udid);
			}
		} else {
			final Intent intent = new Intent(activity, DailyEntryActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putInt("pageIndex", activity.currentIndex);
			// The whole headline list goes in the bundle as a Serializable, so the reader can page
			// across headlines starting from pageIndex.
			bundle.putSerializable("article_list", activity.articleMap.get("headline"));
			bundle.putString("BACK_TEXT", activity.getString(R.string.back));
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
		}
	}
}
