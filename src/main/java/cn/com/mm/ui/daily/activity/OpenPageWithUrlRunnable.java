/*
 * Shell page opener for CategoryActivity when the caller already holds the list URL; the title
 * doubles as the page key.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

final class OpenPageWithUrlRunnable extends ShellPageRunnable {
	final String title;
	final String url;

	OpenPageWithUrlRunnable(final MainActivity_daily mainDaily, final String title, final String url) {
		super(mainDaily, title, CategoryActivity.class);
		this.title = title;
		this.url = url;
	}

	@Override
	final void putExtras(final Intent intent) {
		intent.putExtra("title", title);
		// The URL is passed as given, with no encoding.
		intent.putExtra("url", url);
	}
}
