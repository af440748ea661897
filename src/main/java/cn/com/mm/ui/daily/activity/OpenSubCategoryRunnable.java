/*
 * Opens CategoryActivity for a tag query. The query, not the title, is the page key, so two
 * queries with the same title stay separate pages. Allowing "%" in the encoding keeps an existing
 * %7C intact, so "a b%7Cc" becomes a%20b%7Cc.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;
import android.net.Uri;

final class OpenSubCategoryRunnable extends ShellPageRunnable {
	final String title;
	final String query;

	OpenSubCategoryRunnable(final MainActivity_daily mainDaily, final String title, final String query) {
		super(mainDaily, query, CategoryActivity.class);
		this.title = title;
		this.query = query;
	}

	@Override
	final void putExtras(final Intent intent) {
		intent.putExtra("title", title);
		// The query may hold "%7C" (several tags, any of them) and spaces (all of them).
		intent.putExtra("url", "http://www.newsapp.example/api_app_ios_300.php?action=tag_article_list&tag=" + Uri.encode(query, "%"));
		intent.putExtra("isSubType", true);
	}
}
