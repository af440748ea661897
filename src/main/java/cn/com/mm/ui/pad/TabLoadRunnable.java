/*
 * Worker-thread loader: downloads the tab's articleList JSON, stores it in the album cache or
 * reads the cached copy when the download gave null, then hands the text, possibly still null, to
 * showCurtains.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import com.mediapad.mmutils.AppEnv;

/**
 * Fetches the curtain list of the tab (the cached one when the network fails) and shows it.
 */
final class TabLoadRunnable implements Runnable {
	final PadTabAct activity;

	TabLoadRunnable(PadTabAct padTabAct) {
		activity = padTabAct;
	}

	@Override
	public final void run() {
		String json = HttpUtil.get(activity.articleList);
		// The cache is opened, used and closed entirely inside AppEnv.lock, so its use never
		// interleaves with other code holding that lock.
		synchronized (AppEnv.lock) {
			// The flag is true exactly when the download failed and the cache will only be read.
			AlbumCacheTask cacheTask = new AlbumCacheTask(json == null);
			if (json == null) {
				json = cacheTask.get(activity.articleList);
			} else {
				cacheTask.put(activity.articleList, json);
			}
			cacheTask.close();
		}
		activity.showCurtains(json);
		if (activity.adapter == null) {
			// No list rows: the list still shows the header, and the spinner goes.
			activity.handler.post(new TabListRunnable(activity));
		}
	}
}
