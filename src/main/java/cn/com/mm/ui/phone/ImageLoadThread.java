/*
 * Loads the album behind a ScrollViewActivity on a background thread and writes the results back
 * into that activity's package-visible fields. It reads the album data for picInfo's URL from the
 * local album cache and downloads it over HTTP only when nothing is cached. It then parses the
 * data into photoList and collects one image URL per photo into photoNames. The page label, title,
 * placeholder bitmap and adapter refresh are posted to the activity's handler, while setPhotoList
 * is called directly from this thread. Both cache accesses hold AppEnv.lock.
 */
package cn.com.mm.ui.phone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

import java.util.Iterator;

/**
 * 图片加载线程
 */
final class ImageLoadThread extends Thread {
    /**
     * Activity whose fields this thread reads and fills.
     */
    final ScrollViewActivity activity;

    ImageLoadThread(ScrollViewActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        String url = activity.picInfo.getUrl();
        // A null URL ends the run without touching any activity field.
        if(url != null)	{

            // 先读本地缓存
            synchronized(AppEnv.lock) {
                AlbumCacheTask cacheTask = new AlbumCacheTask(true);
                activity.albumData = cacheTask.query(url);
                cacheTask.close();
            }

            // Cached data is preferred, and
            // the network is only used when none is stored.
            if(activity.albumData != null)	{
                activity.photoList = activity.photoUtil.parsePhotos(activity.albumData);
            }
            else    {
                activity.albumData = HttpUtil.getContent(url);
                if(activity.albumData != null)	{
                    activity.photoList = activity.photoUtil.parsePhotos(activity.albumData);
                }
            }

            // A null or empty photo list ends the run here, so no title, thumbnail or cache update
            // follows.
            if(activity.photoList != null && !activity.photoList.isEmpty())	{
                AlbumPhoto content;
                // The update clause adds each photo's image URL after the body has cast it, so
                // photoNames grows in list order; it is appended to and not cleared first.
                for(Iterator iterator = activity.photoList.iterator(); iterator.hasNext(); activity.photoNames.add(content.getImageUrl()))
                    content = (AlbumPhoto)iterator.next();


                // Twelve photos give "/12", and the current page number is put in front elsewhere.
                String v = "/"+activity.photoList.size();
                activity.pageCountLabel = v;

                // Posted runnables run on the thread that owns the handler, and the handler is
                // created with the activity.
                activity.handler.post(new ScrollTitleUpdater(this));
                activity.albumView.setPhotoList(activity.photoList);

                try	{
                    // If decoding the loading placeholder runs out of memory, the error is dropped
                    // and only the placeholder post is skipped; the adapter refresh below still
                    // runs.
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.album_big_loading);
                    activity.handler.post(new ThumbBitmapUpdater(this, defaultBitmap));
                }
                catch(OutOfMemoryError e) { }

                activity.handler.post(new AdapterRefresher(this));

                // 写回本地缓存
                if(activity.albumData != null && !activity.albumData.equals(""))	{
                    synchronized(AppEnv.lock) {
                        AlbumCacheTask cacheTask = new AlbumCacheTask(false);
                        cacheTask.save(url, activity.albumData);
                        cacheTask.close();
                    }
                }
            }
        }
    }
}
