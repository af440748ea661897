/*
 * Opens PadAdAct with the article's url under "url", the key PadAdAct reads. The push-left
 * transition plays right after startActivity so that it applies to this change.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.view.View;

import cn.com.mm.bean.Article;
import cn.com.mm.uitz.R;

/**
 * Opens the page of an article of the picture area in PadAdAct.
 */
final class SubItemClickListener implements View.OnClickListener {
	final PadSubMainAct_new activity;
	private final Article article;

	SubItemClickListener(PadSubMainAct_new padSubMainActNew, Article a) {
		activity = padSubMainActNew;
		article = a;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PadAdAct.class);
		intent.putExtra("url", article.getUrl());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
