/*
 * Fetches the album JSON off the main thread, parses it into photos and then sets up the pager.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.net.HttpUtil;

/** Loads the album JSON named by the "url" extra and hands its photos to the pager. */
final class PicLoadThread extends Thread {
	final PicActivity activity;

	PicLoadThread(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String url = activity.picInfo.getUrl();
		// With no url, nothing is fetched.
		String body = url == null ? null : HttpUtil.get(url);
		if (body != null) {
			activity.picList = activity.photoUtil.parsePhotos(body);
		}
		// Called even when nothing was fetched or parsed, so the pager is still set up with
		// whatever picList already holds.
		activity.setupPager();
	}
}
