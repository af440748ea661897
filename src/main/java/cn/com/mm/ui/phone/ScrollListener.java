/*
 * Toggles the article toolbar from scroll direction.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.ui.phone.view.album.MyScrollView;

/**
 * Hides the article toolbar while the article scrolls down and shows it again when it scrolls
 * up.
 */
final class ScrollListener implements MyScrollView.OnScrollListener {
	final EntryActivity activity;

	ScrollListener(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(int y, int oldY) {
		// Hiding needs both downward movement and a position past the title bar's height. With a
		// 48-pixel title bar, moving from 20 to 30 keeps the toolbar, and moving from 50 to 60
		// hides it.
		if (y > oldY && y > activity.titlebar.getHeight()) {
			activity.toolbar.setVisibility(View.GONE);
		} else if (y < oldY) {
			activity.toolbar.setVisibility(View.VISIBLE);
		}
	}
}
