/*
 * Forwards entry-adapter events to the owning DailyEntryActivity. Refresh and load requests go to
 * its refresh and postLoadEvent methods, and bar hiding switches its toolbar between GONE and
 * VISIBLE. An ad click opens InnerWebViewActivity with the article's udid and the clicked URL.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.adapter.EntryAdapterListener;
import cn.com.mm.ui.daily.share.InnerWebViewActivity;
import cn.com.mm.uitz.R;

//适配器监听
final class DailyEntryAdapterListener implements EntryAdapterListener {
	final DailyEntryActivity activity;
	DailyEntryAdapterListener(DailyEntryActivity a) {
		activity = a;
	}

	@Override
	public final void onRefresh() {
		activity.refresh();
	}

	@Override
	public final void onBarsHidden(boolean hide) {
		if (hide) {
			activity.toolbar.setVisibility(View.GONE);
		} else {
			activity.toolbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onLoadEvent() {
		activity.postLoadEvent();
	}

	@Override
	public final void onAdClick(Article article, String url) {
		activity.startActivity(
				new Intent(activity, InnerWebViewActivity.class)
				.putExtra("type", "ad").putExtra("udid", article.udid).putExtra("url", url));
		// Must follow startActivity directly so the slide-in pair applies to that launch.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}
}
