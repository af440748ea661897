package cn.com.mm.ui.phone;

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
		Map params = new AlbumFetcher().parseUpdate(HttpUtil.fetch(activity.getString(R.string.phone_update_url)));
		if (params == null) return;
		String current = null;
		try {
			current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (!params.get("version").equals(current)) {
			activity.handler.post(new UpdateAlertTask(this, params));
		}
	}
}
