package cn.com.mm.ui.pad;

import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

import java.util.List;

/**
 * Loads the magazines for the pad home: the cached list first, then the network's when it differs.
 */
final class MainLoadThread extends Thread {
	final PadMainAct_new activity;

	MainLoadThread(PadMainAct_new padMainActNew) {
		activity = padMainActNew;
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
		show(cached);
		String fresh = HttpUtil.get(url);
		if (fresh != null && !fresh.equals(cached)) {
			synchronized (AppEnv.lock) {
				AlbumCacheTask cacheTask = new AlbumCacheTask(false);
				cacheTask.put(url, fresh);
				cacheTask.close();
			}
			show(fresh);
		}
	}

	private void show(String body) {
		List list = activity.albumFetcher.parseMagazines(body);
		if (list != null && !list.isEmpty()) {
			activity.handler.post(new MainAdapterReadyRunnable(activity, list));
		}
	}
}
