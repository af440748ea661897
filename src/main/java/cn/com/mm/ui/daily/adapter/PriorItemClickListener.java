/*
 * Click handler for one row of the prior-issue list. On a tap it starts PriorDetailActivity from
 * the adapter's context and passes the issue's URL as the extra "url", null included.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.daily.activity.PriorDetailActivity;

/** A prior issue: opens its article list. */
final class PriorItemClickListener implements View.OnClickListener {
	final PriorListAdapter adapter;
	private final Article issue;

	PriorItemClickListener(final PriorListAdapter owner, final Article issue) {
		this.adapter = owner;
		this.issue = issue;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(adapter.context, PriorDetailActivity.class);
		intent.putExtra("url", issue.getUrl());
		adapter.context.startActivity(intent);
	}
}
