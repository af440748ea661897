/*
 * Entry points for syncing favourites. Each call starts a new thread that runs a FavoriteSyncTask
 * using the fetcher kept here. start uses push mode (merge false); reload and onLoginSuccess merge
 * the two lists.
 */
package cn.com.mm.ui.daily.update;

import android.content.Context;
import android.os.Handler;

import cn.com.mm.net.parser.AlbumFetcher;

/**
 * Syncs the favourites of the logged-in account with the account server, off the main thread.
 * After a login (and on reload, after the nickname step) the two lists are joined: the server's
 * come here, the ones only kept here go there. On start this device's list is what the server
 * keeps, so a favourite removed here is removed there too.
 */
public class FavoriteSync {
	final AlbumFetcher api;

	public FavoriteSync(Context context, AlbumFetcher api, Handler handler) {
		this.api = api;
	}

	public void start() {
		new Thread(new FavoriteSyncTask(this, false)).start();
	}

	public void reload() {
		// reload does exactly what a sync after login does.
		onLoginSuccess();
	}

	public void onLoginSuccess() {
		new Thread(new FavoriteSyncTask(this, true)).start();
	}
}
