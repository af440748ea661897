/*
 * Checks for a newer app version and installs it. checkUpdate fetches the server's update info for
 * the installed version, compares the two versions and posts either the forced or the optional
 * dialog task to the UI handler. downloadUpdate runs an ApkDownloadTask on a new thread.
 * handleDownloadedFile gives the downloaded file to the package installer and, for a forced
 * update, sets shouldExit first.
 */
package cn.com.mm.ui.daily.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.dialog.UpdateProgressDialog;
import cn.com.mm.ui.daily.dialog.UpdateAlertDialog;

import java.io.File;
import java.util.Map;

/**
 * The app update of the daily reader: checks the server's update info against the app's version,
 * shows the (forced) update dialog, downloads the file and hands it to the installer.
 */
public final class AppUpdater {
	static final String UPDATE_URL = "http://www.newsapp.example/api_app_ios_300.php?action=update&app_version=";

	public UpdateState state;
	Context context;
	String url, extension, fileName;
	UpdateProgressDialog progressDialog;
	UpdateAlertDialog alertDialog;

	/**
	 * Runs on a worker thread; posts the dialog to handler when the server has a newer version
	 * (then true).
	 */
	public boolean checkUpdate(Context context, Handler handler) {
		// context is kept because handleDownloadedFile later starts the installer from it.
		this.context = context;
		String appVersion = appVersion(context);
		Map info = new AlbumFetcher().parseUpdate(HttpUtil.get(UPDATE_URL + appVersion));
		// No info, or a server version that is not above the installed one, means no dialog. A
		// missing "version" becomes "null", which compares as 0.
		if (info == null || compareVersions((String) info.get("version"), appVersion) <= 0) {
			return false;
		}
		// Only the exact string "1" marks an update as forced; any other value gives the optional
		// dialog.
		if ("1".equals(info.get("forced"))) {
			handler.post(new ForcedUpdateDialogTask(this, info, context, handler));
		} else {
			handler.post(new UpdateDialogTask(this, info, handler));
		}
		return true;
	}

	static String appVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A missing versionName or a failed lookup gives "0", so any server version above 0
			// counts as newer.
			return name == null ? "0" : name;
		} catch (Exception e) {
			return "0";
		}
	}

	/** Compares dotted versions number by number: 1.10 is above 1.9. */
	static int compareVersions(String a, String b) {
		String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
		// The shorter list is padded with zeros. 1.2 against 1.2.0 gives 0, and 1.10 against 1.9
		// compares 10 with 9 and returns 1.
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = number(x, i) - number(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		try {
			// Parts that are not numbers, including "null", count as 0.
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	void downloadUpdate(String url, Handler handler) {
		new Thread(new ApkDownloadTask(this, url, handler)).start();
	}

	/** Hands the downloaded file to the installer; after a forced update the app then closes. */
	void handleDownloadedFile(File file) {
		// Only a progress dialog flagged as forced sets shouldExit, and it does so before the
		// installer starts.
		if (progressDialog != null && progressDialog.forced) {
			state = new UpdateState();
			state.shouldExit = true;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK is needed because context may not be an Activity.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(install);
	}
}
