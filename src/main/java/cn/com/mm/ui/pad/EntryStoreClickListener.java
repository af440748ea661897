/*
 * Store button: copies the current curtain's url, title, subtitle and image urls into a new
 * Article, adds it to the FavoriteStore and shows a stored toast.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.bean.Article;
import cn.com.mm.bean.Curtain;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

/**
 * Keeps the page shown among the favourites.
 */
final class EntryStoreClickListener implements View.OnClickListener {
	final PadEntryAct activity;

	EntryStoreClickListener(PadEntryAct padEntryAct) {
		activity = padEntryAct;
	}

	@Override
	public final void onClick(View v) {
		Curtain curtain = activity.currentCurtain();
		Article article = new Article();
		article.setUrl(curtain.url);
		article.setTitle(curtain.title);
		article.setSubtitle(curtain.subtitle);
		article.setImageUrl(curtain.thumbUrl);
		article.setPicUrl(curtain.picUrl);
		// AppEnv.lock orders this store access with the favourites sync, which opens its own
		// FavoriteStore under the same lock.
		synchronized (AppEnv.lock) {
			FavoriteStore store = new FavoriteStore(false);
			store.add(article);
			store.close();
		}
		Toast.makeText(activity, R.string.p_stored, Toast.LENGTH_SHORT).show();
	}
}
