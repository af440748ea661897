/*
 * Runs one favourites sync on a worker thread. It fetches the account's server list with the login
 * cookie, then updates and reads the local FavoriteStore under AppEnv.lock. Afterwards it posts
 * adds and removes so that the server matches the local list. In merge mode, server entries
 * missing locally are stored first; otherwise local deletions are pushed to the server as removes.
 */
package cn.com.mm.ui.daily.update;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.net.HttpUtil;
import com.mediapad.mmutils.AppEnv;

/** One favourites sync: joins both lists (merge), or makes the server keep this device's list. */
final class FavoriteSyncTask implements Runnable {
	final FavoriteSync sync;
	private final boolean merge;

	FavoriteSyncTask(FavoriteSync sync, boolean merge) {
		this.sync = sync;
		this.merge = merge;
	}

	@Override
	public final void run() {
		String cookie = AccountStore.getLoginCookie();
		// Without a nickname (nobody logged in) or without a cookie, nothing is synced.
		if (AccountStore.getNickname().equals("") || cookie.equals("")) {
			return;
		}
		ArrayList<Article> remote = sync.api.parseFavorites(HttpUtil.get(
				"http://www.newsapp.example/api_app_ios_300.php?action=favorite_list&login_cookie=" + Uri.encode(cookie)));
		// A null list, from a failed fetch or parse, stops the sync before anything changes.
		if (remote == null) {
			return;
		}
		Set<String> localUrls = new HashSet<String>();
		Set<String> remoteUrls = new HashSet<String>();
		List local;
		// The store is opened and closed inside the lock, the same lock EntryStoreClickListener
		// takes. The network calls run only after the lock is released.
		synchronized (AppEnv.lock) {
			FavoriteStore db = new FavoriteStore(false);
			for (Article article : remote) {
				remoteUrls.add(article.getUrl());
				if (merge && !db.contains(article.getUrl())) {
					db.add(article);
				}
			}
			local = db.loadAll();
			db.close();
		}
		// Local entries unknown to the server are sent as adds. With local {a,b} and remote {b,c},
		// a is added.
		for (Object o : local) {
			Article article = (Article) o;
			localUrls.add(article.getUrl());
			if (!remoteUrls.contains(article.getUrl())) {
				send("favorite_add", cookie, article);
			}
		}
		// Server entries that are no longer local are removed. In the example, c is removed when
		// merge is off. When merge is on, c was stored locally first, so it is kept.
		for (Article article : remote) {
			if (!localUrls.contains(article.getUrl())) {
				send("favorite_remove", cookie, article);
			}
		}
	}

	private static void send(String action, String cookie, Article article) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("login_cookie", cookie);
		form.put("url", article.getUrl());
		// A null title or link id is sent as "", so the form always carries every field.
		form.put("title", article.getTitle() == null ? "" : article.getTitle());
		form.put("linkid", article.getLinkId() == null ? "" : article.getLinkId());
		HttpUtil.post("http://www.newsapp.example/api_app_ios_300.php?action=" + action, form);
	}
}
