/*
 * Broadcasts action.show.category.view with the hot-spot menu title and the hot list's url, the
 * same intent a category header sends, so the same receiver opens the hot list.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.mm.uitz.R;

/** The "more" row under the top articles: asks the shell for the hot list. */
final class HomeMoreClickListener implements View.OnClickListener {
	final DailyListAdapter adapter;

	HomeMoreClickListener(final DailyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent("action.show.category.view");
		intent.putExtra("title", adapter.context.getString(R.string.sliding_menu_hotspot));
		intent.putExtra("url", "http://www.newsapp.example/api_app_ios_300.php?action=hot");
		adapter.context.sendBroadcast(intent);
	}
}
