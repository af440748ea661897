/*
 * Picks the target by the item's type, compared case-insensitively with "ad". An ad opens
 * InnerWebViewActivity with its url and udid and logs event 5 for it. Anything else, including a
 * null type, opens DailyEntryActivity at position over the pager's whole item list.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.activity.DailyEntryActivity;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;

/** A tap on a headline image: an ad opens in the in-app web view, an article in the reader. */
final class PagerItemClickListener implements View.OnClickListener {
	final HomePagerAdapter adapter;
	final Article item;
	final int position;

	PagerItemClickListener(final HomePagerAdapter adapter, final Article item, final int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent;
		if (item.getType() != null && item.getType().equalsIgnoreCase("ad")) {
			intent = new Intent(adapter.context, InnerWebViewActivity.class);
			intent.putExtra("url", item.getUrl());
			intent.putExtra("type", "ad");
			intent.putExtra("udid", item.udid);
			// Tracked with the ad's udid before the screen starts.
			AdAnalytics.trackAdEvent(adapter.context, 5, item.udid);
		} else {
			intent = new Intent(adapter.context, DailyEntryActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putInt("pageIndex", position);
			bundle.putSerializable("article_list", adapter.items);
			bundle.putString("BACK_TEXT", adapter.context.getString(R.string.back));
			intent.putExtras(bundle);
		}
		// The transition is set on the parent activity, so the adapter's context must be an
		// Activity hosted inside another one.
		adapter.context.startActivity(intent);
		((Activity) adapter.context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}
}
