/*
 * Runs on its own thread and calls show up to twice. The first call gets the cached body, which
 * may be null. The second gets the network body, only when it is non-null and differs, and that
 * body is cached first. Because show runs off the main thread, subclasses must post any UI work.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import com.mediapad.mmutils.AppEnv;

/**
 * Loads the magazine list: shows the cached body first, then the network's when it differs (and
 * caches it).
 */
abstract class MagazineListThread extends Thread {
	private final String url;

	MagazineListThread(String url) {
		this.url = url;
	}

	abstract void show(String body);

	@Override
	public final void run() {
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
}
