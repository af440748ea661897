/*
 * Sends an action.sliding.menu.clicked broadcast when the header's menu button is tapped; the
 * adapter itself keeps no menu state.
 */
package cn.com.mm.ui.daily.adapter;

import android.content.Intent;
import android.view.View;

/** The menu button in a category list's header: asks the shell to open or close the menu. */
final class HeaderClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;

	HeaderClickListener(final CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		adapter.context.sendBroadcast(new Intent("action.sliding.menu.clicked"));
	}
}
