/*
 * onCreate builds the header carousel and starts page 1 on a HomePageLoadThread. Workers post
 * HomePageShowTask to handler, which fills articleMap and the adapters and clears loading. Because
 * of loading, at most one fetch runs at a time. loadMore asks for pageNum + 1, and pageNum
 * advances only once that page has shown. isShowing follows onResume and onPause.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.mm.bean.Article;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.adapter.DailyListAdapter;
import cn.com.mm.ui.daily.adapter.HeaderViewProvider;
import cn.com.mm.ui.daily.adapter.HomePagerAdapter;
import cn.com.mm.ui.daily.view.ArticleListView;
import cn.com.mm.ui.daily.view.HeadlinePager;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The daily home page, embedded in the shell as "home": the headline carousel on top of the
 * article list, which loads its next page from the "more" row at the end.
 */
public class HomePageAct extends Activity implements HeaderViewProvider {
	static final String HOME_URL = "http://www.newsapp.example/api_app_ios_300.php?action=home";

	/**
	 * The whole parsed page 1, keyed by "headline", "article" and "list".
	 */
	Map<String, ArrayList<Article>> articleMap;
	int currentIndex = 0;
	HeadlinePager headlinePager;
	HomePagerAdapter headlineAdapter;
	ArrayList<ImageView> pointViews;
	ViewGroup pointContainer;
	LayoutInflater inflater;
	TextView titleView;
	TextView summaryView;
	View loadingView;
	View headerView;
	ArticleListView listView;
	DailyListAdapter articleAdapter;
	boolean isShowing = false;
	HomePageHandler handler;
	final AlbumFetcher albumFetcher = new AlbumFetcher();
	/**
	 * The last page that was appended; it stays put when a fetch fails, so a retry requests the
	 * same page.
	 */
	int pageNum = 1;
	/**
	 * Set on the UI thread before a worker starts and cleared by HomePageShowTask.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, or the feature request is refused.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_home_page);
		inflater = LayoutInflater.from(this);
		handler = new HomePageHandler(this);
		loadingView = findViewById(R.id.loading);
		listView = (ArticleListView) findViewById(R.id.home_list);
		findViewById(R.id.title_sliding_menu).setOnClickListener(new MenuClickListener(this));

		// Inflated with the list as parent but not attached; the list adapter gets it through
		// getHeaderView.
		headerView = inflater.inflate(R.layout.daily_home_header, listView, false);
		headlinePager = (HeadlinePager) headerView.findViewById(R.id.headline_pager);
		headlinePager.setOnPageChangeListener(new HomePageScrollListener(this));
		pointContainer = (ViewGroup) headerView.findViewById(R.id.headline_points);
		titleView = (TextView) headerView.findViewById(R.id.headline_title);
		titleView.setOnClickListener(new HeadlineClickListener(this));
		summaryView = (TextView) headerView.findViewById(R.id.headline_summary);
		summaryView.setOnClickListener(new HeadlineClickAltListener(this));
		headerView.findViewById(R.id.headline_text).setOnClickListener(new HeadlineEntryClickListener(this));

		loading = true;
		new Thread(new HomePageLoadThread(this, 1)).start();
	}

	@Override
	public View getHeaderView() {
		return headerView;
	}

	/** Loads the next page of the article list (the "more" row at the end). */
	public void loadMore() {
		if (!loading) {
			loading = true;
			// For example, pageNum 3 fetches page 4; a call made while loading is ignored.
			new Thread(new HomePageLoadThread(this, pageNum + 1)).start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isShowing = true;
		// headlineAdapter stays null until page 1 has shown, so before that there is no carousel
		// to restart.
		if (headlineAdapter != null) {
			headlinePager.restartLoop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isShowing = false;
	}
}
