/*
 * Requests a prepared URL once through HttpUtil.get and drops whatever it returns.
 */
package cn.com.mm.ui.daily.share;

import cn.com.mm.net.HttpUtil;

final class ShareReportRunnable implements Runnable {
	final String url;

	ShareReportRunnable(final String url) {
		this.url = url;
	}

	@Override
	public final void run() {
		HttpUtil.get(url);
	}
}
