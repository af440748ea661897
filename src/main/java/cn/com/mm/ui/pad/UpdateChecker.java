/*
 * Background thread that compares this app's versionName with the version the update server
 * reports. When the server's version is higher, it posts UpdateAlertRunnable to the activity's
 * handler. A missing package entry, an unparsed reply or a null local version ends the check
 * silently.
 */
package cn.com.mm.ui.pad;

import android.content.pm.PackageManager;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.uitz.R;

import java.util.Map;

/**
 * Asks the update server for the newest version and offers it when it is newer than this one.
 */
final class UpdateChecker extends Thread {
	final PadMainAct_new activity;

	UpdateChecker(PadMainAct_new padMainActNew) {
		activity = padMainActNew;
	}

	@Override
	public final void run() {
		String current;
		try {
			current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		Map params = activity.albumFetcher.parseUpdate(HttpUtil.get(activity.getString(R.string.p_update_url)));
		if (params != null && current != null && isNewer((String) params.get("version"), current)) {
			activity.handler.post(new UpdateAlertRunnable(this, params));
		}
	}

	/** Compares dotted versions number by number: "1.10" is newer than "1.9". */
	static boolean isNewer(String version, String current) {
		// Example: "1.10" against "1.9" splits into [1,10] and [1,9]; the first parts tie, then 10
		// > 9 returns true. Missing parts count as 0, so "2" against "2.0" ties all the way and
		// gives false.
		String[] a = version.split("\\.");
		String[] b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
