package cn.com.mm.ui.pad;

import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

/**
 * Loads the magazine list for the sub-main screen: the cached body first, then the network's when
 * it differs. Each body goes to loadMagazines.
 */
final class SubLoadThread extends Thread {
	final PadSubMainAct_new activity;

	SubLoadThread(PadSubMainAct_new padSubMainActNew) {
		activity = padSubMainActNew;
	}

	@Override
	public final void run() {
		String url = activity.getString(R.string.p_main_url);
		String cached;
		synchronized (AppEnv.lock) {
			AlbumCacheTask cacheTask = new AlbumCacheTask(true);
			cached = cacheTask.get(url);
			cacheTask.close();
		}
		if (cached != null) {
			activity.loadMagazines(cached);
		}
		String fresh = HttpUtil.get(url);
		if (fresh != null && !fresh.equals(cached)) {
			synchronized (AppEnv.lock) {
				AlbumCacheTask cacheTask = new AlbumCacheTask(false);
				cacheTask.put(url, fresh);
				cacheTask.close();
			}
			activity.loadMagazines(fresh);
		}
	}
}
