/*
 * Static helper that builds the share-count request from the link id and platform, then runs it on
 * a new thread without waiting for the result.
 */
package cn.com.mm.ui.daily.share;

import java.net.URLEncoder;

/** Tells the content server that an article was shared (linkid, platform), on its own thread. */
final class ShareTrackingHelper {
	static final String URL = "http://www.newsapp.example/api_app_ios_300.php?action=share_count";

	static void reportShare(final String linkId, final String platform) {
		// A null linkId is sent as the text "null"; platform must not be null, or encode throws.
		new Thread(new ShareReportRunnable(URL + "&linkid=" + URLEncoder.encode(String.valueOf(linkId)) + "&platform="
				+ URLEncoder.encode(platform))).start();
	}
}
