/*
 * Hides ExitDialog's shortcut option row; it touches a view, so it must run on the UI thread.
 */
package cn.com.mm.ui.pad.view;

import android.view.View;

/**
 * The shortcut exists already: the option to create it goes.
 */
final class ShortcutRunnable implements Runnable {
	final ExitDialog dialog;

	ShortcutRunnable(ExitDialog d) {
		dialog = d;
	}

	@Override
	public final void run() {
		dialog.shortcutLayout.setVisibility(View.GONE);
	}
}
