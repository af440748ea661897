package cn.com.mm.ui.daily.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.activity.DiscussAct;
import cn.com.mm.uitz.R;

/**
 * Opens the discussion screen for the article's link id. The transition is applied on the context
 * itself, so the context must be an Activity.
 */
final class DiscussClickListener implements View.OnClickListener {
		private final Article item;
		final DailyListAdapter adapter;

		DiscussClickListener(DailyListAdapter adapter, Article item) {
			this.adapter = adapter;
			this.item = item;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(this.adapter.context, DiscussAct.class);
			Bundle b = new Bundle();
			b.putString("linkid", this.item.getLinkId());
			intent.putExtras(b);
			((Activity) this.adapter.context).startActivity(intent);
			((Activity) this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.stand);
		}
}
