/*
 * Receiver for the shell's broadcasts; each matching branch runs its runnable at once on the
 * receiver's thread, and any other action is ignored. Title is read from every intent, and the
 * extras decide which page runnable opens.
 */
package cn.com.mm.ui.daily.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The shell's broadcasts: the menu button of a page toggles the menu, the show actions open a
 * page (extras "title", and "url" or "query").
 */
final class SlidingMenuReceiver extends BroadcastReceiver {
	final MainActivity_daily activity;

	SlidingMenuReceiver(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		final String title = intent.getStringExtra("title");
		if ("action.sliding.menu.clicked".equals(action)) {
			// The sign follows SlideAnimTask: 30 opens a closed menu, and -30 closes an open one.
			new SlideAnimTask(activity).execute(MainActivity_daily.isMenuOpen ? -30 : 30);
		} else if ("action.show.login.view".equals(action)) {
			new RegisterLoginRunnable(activity).run();
		} else if ("action.show.main.view".equals(action)) {
			new HomePageRunnable(activity).run();
		} else if ("action.show.sub.category.view".equals(action)) {
			new OpenSubCategoryRunnable(activity, title, intent.getStringExtra("query")).run();
		} else if ("action.show.category.view".equals(action)) {
			// A url extra selects OpenPageWithUrlRunnable; without one, the page is opened by
			// title alone.
			if (intent.getStringExtra("url") != null) {
				new OpenPageWithUrlRunnable(activity, title, intent.getStringExtra("url")).run();
			} else {
				new OpenPageRunnable(activity, title).run();
			}
		}
	}
}
