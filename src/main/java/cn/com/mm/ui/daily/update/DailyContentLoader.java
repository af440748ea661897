package cn.com.mm.ui.daily.update;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import com.mediapad.mmutils.AppEnv;

/**
 * Syncs the favourites of the logged-in account with the account server, off the main thread:
 * on start and after each login, the server's favourites are added here and the ones only kept
 * here are sent there.
 */
public class DailyContentLoader implements Runnable {
	private final AlbumFetcher api;

	public DailyContentLoader(Context context, AlbumFetcher api, Handler handler) {
		this.api = api;
	}

	public void start() {
		new Thread(this).start();
	}

	public void reload() {
		start();
	}

	public void onLoginSuccess() {
		start();
	}

	@Override
	public void run() {
		String cookie = AccountStore.getLoginCookie();
		if (AccountStore.getNickname().equals("") || cookie.equals("")) {
			return;
		}
		ArrayList<Article> remote = api.parseFavorites(HttpUtil.get(
				"http://www.newsapp.example/api_app_ios_300.php?action=favorite_list&login_cookie=" + Uri.encode(cookie)));
		if (remote == null) {
			return;
		}
		Set<String> remoteUrls = new HashSet<String>();
		List local;
		synchronized (AppEnv.lock) {
			FavoriteStore db = new FavoriteStore(false);
			for (Article article : remote) {
				remoteUrls.add(article.getUrl());
				if (!db.contains(article.getUrl())) {
					db.add(article);
				}
			}
			local = db.loadAll();
			db.close();
		}
		for (Object o : local) {
			Article article = (Article) o;
			if (!remoteUrls.contains(article.getUrl())) {
				Map<String, String> form = new HashMap<String, String>();
				form.put("login_cookie", cookie);
				form.put("url", article.getUrl());
				form.put("title", article.getTitle() == null ? "" : article.getTitle());
				form.put("linkid", article.getLinkId() == null ? "" : article.getLinkId());
				HttpUtil.post("http://www.newsapp.example/api_app_ios_300.php?action=favorite_add", form);
			}
		}
	}
}
