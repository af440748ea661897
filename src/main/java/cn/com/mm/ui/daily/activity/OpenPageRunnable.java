/*
 * Shell page opener for a named category. The title is both the page key and the name in the
 * category URL.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.net.Uri;

final class OpenPageRunnable extends ShellPageRunnable {
	final String title;

	OpenPageRunnable(final MainActivity_daily mainDaily, final String title) {
		super(mainDaily, title, CategoryActivity.class);
		this.title = title;
	}

	@Override
	final void putExtras(final Intent intent) {
		intent.putExtra("title", title);
		// Uri.encode escapes the title so it stays one query value; for example, "a b" becomes
		// a%20b.
		intent.putExtra("url", "http://www.newsapp.example/api_app_ios_300.php?action=category&name=" + Uri.encode(title));
	}
}
