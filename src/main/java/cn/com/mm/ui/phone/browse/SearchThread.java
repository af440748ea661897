/*
 * Runs one search off the UI thread. It builds the URL from search_url plus an encoded q
 * parameter, fetches it, and posts exactly one of an error, result or empty runnable to the
 * screen's handler. The result adapter is assigned to screen.adapter before its runnable is
 * posted, so the runnable can read it.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;

import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.FirstPageAdapter;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppUtil;

import java.util.List;

final class SearchThread extends Thread {
	//引用外部类
	final SearchScreen screen;
	

	//构造函数
	SearchThread(SearchScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		//组装url
		StringBuilder sb = new StringBuilder();
		// The keyword is URL-encoded and appended after "&q=", so search_url supplies the rest of
		// the query string.
		sb.append(screen.context.getString(R.string.search_url))
				.append("&q=")
				.append(AppUtil.urlEncode(screen.keyword));
		String searchUrl = sb.toString();
		Context context = screen.context;
		//抓网络数据
		String fetched = HttpUtil.fetch(searchUrl);
		// A null fetch (no network or no answer) is shown as a network error.
		if (fetched == null) {
			screen.handler.post(new ShowErrorRunnable(this, context.getString(R.string.net_error)));
		} else {
			// A body containing {"error": is treated as an error reply, and its message is parsed
			// out instead of albums.
			if (fetched.contains("{\"error\":")) {
				String errorMessage = screen.dataLoader.parseError(fetched);
				screen.handler.post(new ShowErrorRunnable(this, errorMessage));
			} else {
				List items = screen.dataLoader.parseAlbums(fetched);
				if (items != null && !items.isEmpty()) {
					// The adapter is built on this thread; only the posted runnable touches the
					// views.
					screen.adapter = new FirstPageAdapter(screen.context,
							items, screen.listView, screen.handler, "");
					screen.handler.post(new SearchResultRunnable(this));
				} else {
					screen.handler.post(new SearchEmptyRunnable(this));
				}
			}
		}
	}

}
