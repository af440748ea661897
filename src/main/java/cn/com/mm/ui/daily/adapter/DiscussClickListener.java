/*
 * Opens the discussion screen for an article's link id. It is built either from a list row,
 * holding the adapter and the row's article, or from an EntryAdapter, taking that adapter's bean
 * and context and leaving the adapter field null. The transition is set on the context itself,
 * which must be an Activity.
 */
package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.activity.DiscussAct;
import cn.com.mm.uitz.R;

final class DiscussClickListener implements View.OnClickListener {
		private final Article item;
		final DailyListAdapter adapter;
		private final Context context;

		DiscussClickListener(DailyListAdapter adapter, Article item) {
			this.adapter = adapter;
			this.item = item;
			this.context = adapter.context;
		}

		DiscussClickListener(EntryAdapter adapter) {
			this.adapter = null;
			this.item = adapter.bean;
			this.context = adapter.context;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(this.context, DiscussAct.class);
			Bundle b = new Bundle();
			b.putString("linkid", this.item.getLinkId());
			intent.putExtras(b);
			this.context.startActivity(intent);
			((Activity) this.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
		}
}
