/*
 * Click handler that always opens the entry reader at the current headline index, passing the full
 * headline list and the back-button label in a bundle; it makes no ad check.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.mm.uitz.R;

final class HeadlineEntryClickListener implements View.OnClickListener {
	final HomePageAct activity;

	HeadlineEntryClickListener(final HomePageAct homePageAct) {
		this.activity = homePageAct;
	}
	
	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity, DailyEntryActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putInt("pageIndex", activity.currentIndex);
		bundle.putSerializable("article_list", activity.articleMap.get("headline"));
		bundle.putString("BACK_TEXT", activity.getString(R.string.back));
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// The slide-in animation is set on the hosting parent activity.
		activity.getParent().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
	}
}
