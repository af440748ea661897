/*
 * Fills the main activity's magazine list on a background thread in two passes. First it reads
 * cached JSON for the main URL under AppEnv.lock; if that parses to a non-empty list, it builds an
 * adapter and posts CachedMagazinesRunnable. Then it posts MagazineLoadingRunnable and fetches the
 * same URL over HTTP. When the reply's length differs from the cached one, it rewrites the cache,
 * rebuilds the adapter and posts FreshMagazinesRunnable. The thread only writes the activity's
 * fields; all view work is handed to the activity's handler.
 */
package cn.com.mm.ui.pad;

import com.mediapad.mmutils.AppEnv;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.adapter.MagazineAdapter;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

/**
 * Loads the magazines from the cache first, then from the network.
 */
final class LoadMagazinesThread extends Thread {

    LoadMagazinesThread(PadMainAct padMainAct) {
      activity = padMainAct;
    }

    final PadMainAct activity;

    @Override
    public final void run() {
      activity.magazines = new ArrayList();
      String url = activity.getString(R.string.p_main_url);
      String cached = null;
      // Cache reads and writes both hold AppEnv.lock, so cache use is serialized with any other
      // code holding the same lock.
      synchronized (AppEnv.lock) {
        AlbumCacheTask cacheTask = new AlbumCacheTask(true);
        cached = cacheTask.get(url);
        cacheTask.close();
      }

      // Use cache data.
      if (cached != null) {
        activity.magazines = activity.albumFetcher.parseMagazines(cached);
        if (activity.magazines != null && !activity.magazines.isEmpty()) {
          // Cached, use for first.
          activity.magazineAdapter = new MagazineAdapter(activity, activity.magazines, activity.gallery, activity.handler);
          activity.handler.post(new CachedMagazinesRunnable(this));
        }
      }

      // -1 stands for no cache, so any network reply counts as changed, even an empty one of
      // length 0. For example, 500 cached characters and a 500-character reply skip the refresh,
      // even when their contents differ.
      final int cachedLength = cached != null ? cached.length() : -1;

      activity.handler.post(new MagazineLoadingRunnable(this));

      // Use the network; only refresh when the content length changed.
      String magazineJsonStr = HttpUtil.get(url);

      if (magazineJsonStr != null && magazineJsonStr.length() != cachedLength) {
        synchronized (AppEnv.lock) {
          AlbumCacheTask cacheTask = new AlbumCacheTask(false);
          cacheTask.put(url, magazineJsonStr);
          cacheTask.close();
        }
        activity.magazines = activity.albumFetcher.parseMagazines(magazineJsonStr);

        if (activity.magazines == null || activity.magazines.isEmpty()) {
          return;
        }
        activity.magazineAdapter = new MagazineAdapter(activity, activity.magazines, activity.gallery, activity.handler);
        activity.handler.post(new FreshMagazinesRunnable(this));
      }
    }
  }
