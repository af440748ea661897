/*
 * Opens an ad row's URL in the in-app web view, marking the launch as type "ad" and passing the
 * item's udid. It then sets the slide-in transition on the adapter context's parent activity, so
 * that context must be an Activity with a parent.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.uitz.R;

final class AdClickListener implements View.OnClickListener {
	private final Article item;
	final DailyListAdapter adapter;

	AdClickListener(DailyListAdapter adapter, Article item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, InnerWebViewActivity.class);
		intent.putExtra("url", this.item.getUrl());
		intent.putExtra("type", "ad");
		intent.putExtra("udid", this.item.udid);
		this.adapter.context.startActivity(intent);
		((Activity) this.adapter.context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
		// Reports code 7 for the item's udid after the page is launched, and only when its type
		// equals "ad" ignoring case; a null type skips the report.
		if(this.item.getType() != null && this.item.getType().equalsIgnoreCase("ad")){
			AdAnalytics.trackAdEvent(this.adapter.context, 7, this.item.udid);
		}
	}
}
