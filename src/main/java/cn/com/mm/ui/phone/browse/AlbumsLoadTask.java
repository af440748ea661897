/*
 * Loads the next page of albums for an IndexPage and moves the page's title bar as the list
 * scrolls. load reads the cached page under AppEnv.lock, parses it, then fetches the same key over
 * the network. The cache is replaced only when the network copy differs, and load then posts
 * either an append or a no-more runnable to the screen's handler. Page data, pageNumber, handler
 * and views all live on the shared screen, and busy keeps a second load from running while one is
 * in progress. onScroll hides the title bar or shifts it to follow the first row, then defers to
 * the base listener.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.listener.BaseScrollListener;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

import java.util.List;

/**
 * 分页加载列表的类
 */
final class AlbumsLoadTask extends BaseScrollListener {
	//忙碌标志
	boolean busy = false;
	//最终分页的结果列表
	List results = null;
	//上一次的偏移量
	float lastOffset;
	//引用外部类
	final IndexPage screen;
	
	//构造函数
	AlbumsLoadTask(IndexPage indexPage) {
		this.screen = indexPage;
	}
	
	//分页加载
	@Override
	public void load() {
		// Results are cleared on every call, even when a load is already running and this call
		// does nothing else.
		results = null;
		if (!busy) {
			busy = true;
			String pageHint = screen.context.getString(R.string.page, screen.pageNumber);
			screen.handler.post(new PageNumberToast(this, pageHint));
			//缓存的key
			String key = screen.urlKey + screen.pageUrl + screen.pageNumber;
			//先拿到缓存里的内容,看看有没有缓存
			String cached = null;
			// Each cache access opens and closes its own AlbumCacheTask while holding the shared
			// lock, so reads and writes from different threads do not overlap.
			synchronized (AppEnv.lock) {
				AlbumCacheTask cache = new AlbumCacheTask(true);
				cached = cache.get(key);
				cache.close();
			}

			// A blank cached string is ignored and leaves results null until the network copy is
			// parsed.
			if (cached != null && !cached.trim().equals("")) {
				results = screen.contentStore.parseAlbums(cached);
			}
			//然后去网络上抓去内容
			// The cache key, urlKey plus pageUrl plus pageNumber, is also the URL that is fetched.
			String fetched = HttpUtil.fetch(key);
			// The page is replaced only with no cache entry, or when a non-blank cache differs
			// from the fetch. Because && binds tighter than ||, a blank cached string skips this
			// branch even when a fetch succeeds.
			if (fetched != null) {
				//没有缓存,或者缓存内容非空且与网络内容不一致
				if (cached == null || (cached != null && !cached.trim().equals("")) && !cached.trim().equals(fetched)) {
					//解析
					List parsed = screen.contentStore.parseAlbums(fetched);
					// An empty parse keeps both the cached results and the cache itself unchanged.
					if (parsed != null && !parsed.isEmpty()) {
						results = parsed;
						//往缓存里更新内容
						synchronized (AppEnv.lock) {
							AlbumCacheTask cache = new AlbumCacheTask(false);
							cache.put(key, fetched);
							cache.close();
						}
					}
				}
			}
			// pageNumber advances only when albums were found, so an empty page is asked for again
			// on the next load.
			if (results != null && !results.isEmpty()) {
				//添加到原来的列表里
				screen.handler.post(new AppendPageRunnable(this));
				screen.pageNumber ++;
			} else { //已经到底了
				screen.handler.post(new NoMoreToast(this));
			}
			// busy is cleared only at the end, so scroll events during the fetch do not start a
			// second load.
			busy = false;
		}
	}
	
	//列表滑动
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Nothing is measured until the list has rows and a first child to read the top of.
		if (screen.listView != null && screen.listView.getCount() > 0 && screen.listView.getChildAt(0) != null) {
			float offset = screen.listView.getChildAt(0).getTop();
			// The bar hides once the list is past its first two rows or the first child has moved
			// up by the bar's full height, e.g. a top of -50 with a 50 px bar. The layout is reset
			// only when the previous recorded offset was nonzero.
			if (firstVisibleItem > 1 || offset <= -screen.titleBar.getMeasuredHeight()) {
				if (lastOffset != 0) {
					screen.titleBar.setVisibility(View.GONE);
					screen.titleBar.clearAnimation();
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					lp.setMargins(0, 0, 0, 0);
					screen.listView.setLayoutParams(lp);
					// Within the first rows the scroll offset is pinned to the bar height while
					// the bar is hidden.
					if (firstVisibleItem <= 1)
						screen.listView.scrollOffset = screen.titleBar
								.getMeasuredHeight();
				}
			} else {
				screen.titleBar.setVisibility(View.VISIBLE);
				// A zero-length animation with fill enabled shifts the bar at once by offset over
				// its own height. With a 50 px bar and a top of -20, it moves up 40% and the list
				// margin below becomes 30.
				TranslateAnimation taAnimation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
						0.0F, Animation.RELATIVE_TO_SELF, lastOffset / screen.titleBar.getMeasuredHeight(), 
						Animation.RELATIVE_TO_SELF, offset / screen.titleBar.getMeasuredHeight());
				taAnimation.setDuration(0L);
				taAnimation.setFillEnabled(true);
				taAnimation.setFillBefore(true);
				taAnimation.setFillAfter(true);
				screen.titleBar.setAnimation(taAnimation);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				// The list starts right under the shifted bar: the first child's top plus the bar
				// height.
				lp.setMargins(0, (int) (offset + screen.titleBar.getMeasuredHeight()), 0, 0);
				screen.listView.setLayoutParams(lp);
				if (offset == 0.0F) {
					screen.listView.scrollOffset = 0;
				} else {
					screen.listView.scrollOffset = (int) Math.abs(offset);
				}
			}
			// The offset is kept as the start point for the next animation.
			lastOffset = offset;
				
		}
			
		// The base listener's scroll handling runs after the title-bar handling.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

}
