/*
 * Checks for an update off the main thread and posts an UpdateAlertTask through the activity's
 * handler when one is found. newUpdate is shared with NewUpdateController.
 */
package cn.com.mm.ui.phone;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.uitz.R;

import java.util.Map;

/** Fetches the update info once at start; a version other than the installed one posts the prompt. */
final class UpdateController extends Thread {
	final MainActivity activity;

	UpdateController(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Map params = newUpdate(activity);
		if (params != null) activity.handler.post(new UpdateAlertTask(this, params));
	}

	/** The update info when its version is not the installed one, else null. */
	static Map newUpdate(Context context) {
		// The update url comes from a string resource. A null parse result means no prompt.
		Map params = new AlbumFetcher().parseUpdate(HttpUtil.fetch(context.getString(R.string.phone_update_url)));
		if (params == null) return null;
		String current = null;
		try {
			// If the package is not found, current stays null, so any fetched version counts as
			// new.
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Plain string equality, not an ordering. Installed "2.0" against fetched "2.1" or "1.9"
		// returns params either way, and only an exact match returns null.
		return params.get("version").equals(current) ? null : params;
	}
}
