/*
 * Broadcasts a launcher request for a shortcut to the given context's own class. The shortcut is
 * labelled with the application's label.
 */
package cn.com.mm.util;

import android.content.Context;
import android.content.Intent;

/** Puts the app's start screen on the home screen. */
public class AppHelper {
	private final Context context;

	public AppHelper(Context context) {
		this.context = context;
	}

	/** Asks the launcher to add a shortcut that opens this screen of the app. */
	public void createShortcut() {
		Intent open = new Intent(Intent.ACTION_MAIN);
		open.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shortcut opens the class of the context passed in, so that context must be the
		// activity to open.
		open.setClass(context, context.getClass());
		Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		add.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getApplicationInfo().loadLabel(context.getPackageManager()));
		add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, open);
		// Asks the launcher not to add a second copy of the shortcut.
		add.putExtra("duplicate", false);
		context.sendBroadcast(add);
	}
}
