/*
 * Pages send a broadcast instead of calling the shell, so a page needs no reference to
 * MainActivity_daily. The shell's receiver for "action.sliding.menu.clicked" decides between open
 * and close.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The menu button in the title bar of a page: asks the shell to open or close the menu. */
final class MenuClickListener implements View.OnClickListener {
	final Activity activity;

	MenuClickListener(final Activity page) {
		this.activity = page;
	}

	@Override
	public final void onClick(final View v) {
		activity.sendBroadcast(new Intent("action.sliding.menu.clicked"));
	}
}
