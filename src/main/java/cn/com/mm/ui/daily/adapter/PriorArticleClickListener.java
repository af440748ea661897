package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.ui.daily.activity.DailyEntryActivity;

/** An article of a prior issue: the article screen over the articles, at this one. */
final class PriorArticleClickListener implements View.OnClickListener {
	final PriorDetailAdapter adapter;
	private final int index;

	PriorArticleClickListener(final PriorDetailAdapter owner, final int index) {
		this.adapter = owner;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(adapter.context, DailyEntryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("pageIndex", index);
		bundle.putSerializable("article_list", adapter.data.articles);
		bundle.putString("BACK_TEXT", adapter.title);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
