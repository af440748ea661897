/*
 * Starts EntryActivity for request code 4 with the article's URL, the article itself and a
 * back-button text. The context must be an Activity.
 */
package cn.com.mm.ui.phone.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.mm.bean.Article;
import cn.com.mm.ui.phone.EntryActivity;
import cn.com.mm.uitz.R;

/** Opens an article of a list as the feeds do: request 4, so the host learns of favourite changes. */
final class EntryOpener {
	private EntryOpener() {
	}

	static void open(Context context, Object item, String backText) {
		// Items that are not Articles, null included, are ignored.
		if (!(item instanceof Article)) return;
		Article article = (Article) item;
		Intent intent = new Intent(context, EntryActivity.class);
		intent.putExtra("url", article.getUrl());
		intent.putExtra(Article.class.getName(), article);
		// A null back text falls back to the generic back string.
		intent.putExtra("BACK_TEXT", backText != null ? backText : context.getString(R.string.back));
		((Activity) context).startActivityForResult(intent, 4);
	}
}
