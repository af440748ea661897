/*
 * Worker thread that fetches the page at the article's URL and parses it into photos with
 * albumFetcher. The photos are stored in pictures before setupPager; a null or empty result posts
 * the network-error runnable instead.
 */
package cn.com.mm.ui.daily.activity;

import java.util.List;

import cn.com.mm.net.HttpUtil;

/** Loads the album's photo list (Album.getUrl()) and sets up the pager with it. */
final class PicSingleLoadThread extends Thread {
	final PicSingleAct activity;

	PicSingleLoadThread(final PicSingleAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		List photos = activity.albumFetcher.parseAlbumPhotos(HttpUtil.getString(activity.article.getUrl()));
		if (photos == null || photos.isEmpty()) {
			activity.handler.post(new PicSingleNetErrorRunnable(activity));
			return;
		}
		activity.pictures = photos;
		activity.setupPager();
	}
}
