/*
 * Runs off the main thread to fetch and parse the page's album list and stores the results on the
 * page. It then posts AlbumsReadyRunnable to the page's handler, so views are touched only there.
 */
package cn.com.mm.ui.phone.browse;

import cn.com.mm.bean.Album;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.AlbumAdapter;
import cn.com.mm.uitz.R;

/** Fetches the page's albums: the newest heads the list, all of them fill rows of three below. */
final class AlbumsLoadThread extends Thread {
	final AlbumsPage page;

	AlbumsLoadThread(AlbumsPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		// The list URL is a string resource followed by the page id; the same string becomes the
		// page key.
		page.url = page.context.getString(R.string.list_base_url) + page.id;
		page.key = page.url;
		page.albums = page.dataLoader.parseAlbumList(HttpUtil.fetch(page.url));
		// With no albums, album and albumAdapter are left as they were, and the runnable still
		// runs to hide the loading view.
		if (page.albums != null && !page.albums.isEmpty()) {
			page.album = (Album) page.albums.get(0);
			page.albumAdapter = new AlbumAdapter(page.context, AlbumsPage.splitIntoRows(page.albums), page.listView,
					AlbumsPage.itemHeight(page));
		}
		page.handler.post(new AlbumsReadyRunnable(page));
	}
}
