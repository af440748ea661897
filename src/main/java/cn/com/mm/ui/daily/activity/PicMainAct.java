/*
 * Shows the picture-album list a page at a time. loadAlbums fetches album XML over HTTP, parses it
 * into items, calls populateList and caches the response. populateList puts the first page into
 * shownItems under a new adapter, and loadMore appends later pages from items to the adapter's
 * list, with view updates posted to the shared Handler. The network receiver is registered in
 * onStart and unregistered in onStop.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Album;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.receiver.ConnectivityReceiver;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.ui.daily.adapter.PicListAdapter;
import cn.com.mm.ui.daily.update.AdAnalytics;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.uitz.R;
import cn.com.mm.util.ActivityHelper;
import com.mediapad.mmutils.AppEnv;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PicMainAct extends Activity implements OnClickListener{
	/**
	 * Full parsed album list; populateList and loadMore copy slices of it into the displayed list.
	 */
	List items = new ArrayList();
	PullToRefreshListView listView;

	ActivityHelper activityHelper;
	private ImageView menuButton;
	
	LinearLayout loadingView;
	PicListAdapter adapter;
	private Handler handler = new Handler();
	AlbumFetcher albumFetcher;
	/**
	 * Last response body that was turned into items; loadAlbums compares each new body with it.
	 */
	String lastResponse = null;
	private int pageSize = 10;							// 每页显示图文数
	/**
	 * Set when items has nothing left to show; loadMore then returns at once.
	 */
	boolean exhausted = false;
	private boolean loading = false;
	View footerView;
	ArrayList shownItems = new ArrayList();				// 正在显示中的图文
	private int loadedCount = 0;						// 当前浏览器已经加载的文章总数
	private ConnectivityReceiver networkReceiver;
	
	static void startLoadThread(PicMainAct act) {
		new PicMainLoadThread(act).start();
	}
	
	/**
	 * Appends the next slice of up to pageSize albums. Example with 25 items after the first page:
	 * loadedCount goes from 10 to 20, adding items 10 to 19, then to 25, adding items 20 to 24,
	 * and a later call returns because none remain.
	 */
	public final void loadMore()
	{
		if (exhausted || items.size() - loadedCount <= 0)
			return;
		// Queued ahead of the done runnable below, so the Handler runs the start step before the
		// done step.
		handler.post(new PicMainLoadMoreStartRunnable(this));
		int begin = loadedCount;
		loadedCount += (items.size() - loadedCount >= pageSize) ? pageSize
				: (items.size() - loadedCount);
		ArrayList moreArticles = new ArrayList();
		for (int i = begin; i < loadedCount; ++i) {
			moreArticles.add((Album) this.items.get(i));
		}
		adapter.getItems().addAll(moreArticles);
		handler.post(new PicMainLoadMoreDoneRunnable(this));
		exhausted = false;
	}
	
	/**
	 * Adds the footer only when the list has none and removes it only when one exists, so repeated
	 * calls with the same value change nothing; it does nothing before onCreate inflates
	 * footerView.
	 */
	public final void setFooterVisible(boolean visible)
	{
		if (footerView == null)
			return;
		if (visible) {
			// 显示footer
			if (listView.getFooterViewsCount() <= 0)
				listView.addFooterView(footerView);
		} else {
			// 移除footer
			if (listView.getFooterViewsCount() > 0)
				listView.removeFooterView(footerView);
		}
	}
	
	final void loadAlbums() {
		String body = HttpUtil.getString("http://www.photos.example/album_xml.php");
		// The list is rebuilt only when a non-null response differs from the last accepted one.
		if (lastResponse == null && body != null || (lastResponse != null && body != null && !lastResponse.equals(body))) {
			List parsed = albumFetcher.parseAlbums(body);
			// items and lastResponse are updated only after a non-empty parse, so an empty or failed
			// parse keeps the albums shown and lets the next call try again.
			if (parsed == null || parsed.isEmpty())
				return;
			items = parsed;
			lastResponse = body;
			populateList();
			try {
				// The cache write holds the shared AppEnv lock; an exception from it is only
				// printed and leaves the rebuilt list in place.
				synchronized (AppEnv.lock) {
					AlbumCacheTask cacheTask = new AlbumCacheTask(false);
					cacheTask.put("http://www.photos.example/album_xml.php", body);
					cacheTask.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Example: 7 items give loadedCount 7 and exhausted true, while 25 items give 10 and false.
	 * With no items the new adapter gets an empty list, and loadedCount and exhausted keep their
	 * old values.
	 */
	final void populateList() {
		if (!loading)
		{
			loading = true;
			this.shownItems = new ArrayList();
			if (items != null && items.size() > 0) {
				loadedCount = items.size() < pageSize ? items.size():pageSize;
				for (int i = 0; i < loadedCount; i++) {
					shownItems.add((Album) items.get(i));
				}
				if (items.size() - loadedCount > 0)
					exhausted = false;
				else
					exhausted = true;
			}
			
			adapter = new PicListAdapter(this, shownItems, listView);
			handler.post(new PicMainAdapterRunnable(this));
			loading = false;
		}
		handler.post(new PicMainListRunnable(this));
	}
	
	@Override
	public void onClick(View v) {
		if (v == menuButton) {
			sendBroadcast(new Intent("action.sliding.menu.clicked"));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isLargeScreen())
			setContentView(R.layout.daily_pic_main_1280x720);
		else
			setContentView(R.layout.daily_pic_main);
		
		albumFetcher = new AlbumFetcher();
		activityHelper = new ActivityHelper(this);

		loadingView = (LinearLayout) this.findViewById(R.id.loading);
		menuButton = (ImageView) findViewById(R.id.title_sliding_menu);
		listView = (PullToRefreshListView) findViewById(R.id.pic_main_list);
		
		if (MyApp.isLargeScreen())
			footerView = LayoutInflater.from(this).inflate(
					R.layout.daily_category_listsview_item_more_1280x720, null);
		else
			footerView = LayoutInflater.from(this).inflate(
					R.layout.daily_category_listsview_item_more, null);

		// 得到更多文章
		footerView.setOnClickListener(new PicMainFooterClickListener(this));
		// 设置监听器
		listView.setOnScrollListener(new PicMainScrollListener(this));
		listView.setOnRefreshListener(new PicMainRefreshListener(this));
		
		menuButton.setOnClickListener(this);
		
		// Starts over the still empty shownItems; populateList later swaps in a new adapter.
		adapter = new PicListAdapter(this, shownItems, listView);
		handler.post(new PicMainInitRunnable(this));
		handler.postDelayed(new PicMainDelayedRunnable(this), 300);
		
		AdAnalytics.trackCatalogEnter(this, "图片故事");
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	
	@Override
	protected void onStart() {
		// The receiver is created once and reused; it is registered on every start and
		// unregistered on every stop.
		if (networkReceiver == null)
		{
			this.networkReceiver = new ConnectivityReceiver(this);
		}
		networkReceiver.register();
		networkReceiver.setListener(new PicMainNetworkListener(this));
		super.onStart();
	}
	@Override
	protected void onStop() {
		networkReceiver.unregister();
		super.onStop();
	}
}
