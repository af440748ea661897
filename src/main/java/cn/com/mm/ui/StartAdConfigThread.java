/*
 * Worker that fetches the start-ad config and then hands control back to the logo's UI thread.
 */
package cn.com.mm.ui;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;

final class StartAdConfigThread implements Runnable {
	final LogoActivity activity;

	StartAdConfigThread(final LogoActivity logoActivity) {
		this.activity = logoActivity;
	}

	@Override
	public final void run() {
		final String body = HttpUtil.get(LogoActivity.START_AD_URL);
		// A failed fetch or an unreadable body leaves null, and the page is opened anyway.
		LogoActivity.startAdInfo = body == null ? null : new AlbumFetcher().parseStartAd(body);
		activity.handler.post(new StartAdStartRunnable(activity));
	}
}
