/*
 * Worker that tries the cache and then the network for PicMainAct. It writes items and
 * lastResponse and posts the UI steps.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.data.cache.AlbumCacheTask;
import com.mediapad.mmutils.AppEnv;

/** Shows the cached album list at once, then loads the list from the network when it is up. */
final class PicMainLoadThread extends Thread {
	static final String URL = "http://www.photos.example/album_xml.php";
	final PicMainAct activity;

	PicMainLoadThread(final PicMainAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		String cached = null;
		try {
			// AppEnv.lock serialises cache access, and close runs inside it.
			synchronized (AppEnv.lock) {
				AlbumCacheTask task = new AlbumCacheTask(true);
				cached = task.get(URL);
				task.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cache is used only while nothing has loaded yet, and lastResponse is set only for a
		// non-empty parse.
		if (cached != null && activity.lastResponse == null) {
			activity.items = activity.albumFetcher.parseAlbums(cached);
			if (activity.items != null && !activity.items.isEmpty()) {
				activity.lastResponse = cached;
				activity.populateList();
			}
		}
		if (activity.activityHelper.isNetworkAvailable()) {
			activity.loadAlbums();
		} else {
			activity.runOnUiThread(new PicMainNetErrorRunnable(activity));
		}
		// Posted last, after the network branch, so the refresh indicator stops whichever way the
		// load went.
		activity.runOnUiThread(new PicMainListRunnable(activity));
	}
}
