/*
 * Builds the older phone home. onCreate reads the tab configs, and addTabs makes for each one a
 * tab bar item, a full-size flipper container and a page. The tab bar then gets an adapter over
 * those items and a MainTabItemClickListener over the pages and containers. Only the first page
 * loads at once; the others load when their tab is picked. An UpdateController thread checks for
 * updates. It posts its prompt through handler, and the update fields are read later by
 * downloadUpdate.
 */
package cn.com.mm.ui.phone;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.ListBarAdapter;
import cn.com.mm.ui.phone.browse.Loadable;
import cn.com.mm.ui.phone.browse.MoreScreen;
import cn.com.mm.ui.phone.browse.PageFactory;
import cn.com.mm.ui.phone.view.tabbar.TabBarAdapter;
import cn.com.mm.ui.phone.view.tabbar.TabBarItem;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.List;

/** The older phone home: albums, categories, favourites, search and More, over a bottom tab bar. */
public class MainActivity extends BaseActivity {
	/** The favourites list of ListPage. */
	public static ListView listView;
	/**
	 * Shared statically so other screens can reach the favourites list data and adapter without a
	 * reference to this activity.
	 */
	public static List items;
	public static ListBarAdapter adapter;

	List tabItems;
	GridView tabBar;
	ProgressDialog progressDialog;
	String updateUrl;
	String updateFileType;
	String updateFileName;
	Handler handler;
	/**
	 * Indexed like the tab configs and tabItems, so tab position i maps to pages[i].
	 */
	Loadable[] pages;
	/**
	 * The page whose config type is "favorites". It stays null when no tab has that type.
	 */
	private Loadable favorites;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tabs);
		// Created before addTabs and before the update thread starts, since both hand it on for
		// posting work to the main thread.
		handler = new Handler();
		List<PageConfig> configs = PageConfig.tabs();
		tabItems = new ArrayList();
		ViewGroup[] containers = new ViewGroup[configs.size()];
		// Fills tabItems and containers in place and returns the pages. The layout must already be
		// set, because addTabs looks up tab_content.
		pages = addTabs(this, configs, false, tabItems, containers, handler);
		for (int i = 0; i < configs.size(); i++) {
			// If several configs had type "favorites", the last one would win.
			if ("favorites".equals(configs.get(i).type)) favorites = pages[i];
		}
		tabBar = (GridView) findViewById(R.id.tab_bar);
		tabBar.setAdapter(new TabBarAdapter(this, tabItems));
		tabBar.setOnItemClickListener(new MainTabItemClickListener(this, pages, containers));
		// The config list must not be empty, since the first page is loaded unconditionally.
		pages[0].load();
		new UpdateController(this).start();
	}

	/** An article changed the favourites (result 5 for request 4): the favourites list reloads. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4 && resultCode == 5 && favorites != null) {
			favorites.load();
		}
	}

	/**
	 * For each tab config: its tab bar item in tabItems, a flipper in tab_content (containers; only
	 * the first one visible) and its page (returned). More lists categories when withCategories.
	 */
	static Loadable[] addTabs(BaseActivity activity, List<PageConfig> configs, boolean withCategories, List tabItems,
			ViewGroup[] containers, Handler handler) {
		// tab_content is found in the caller's current layout, so setContentView must come first.
		FrameLayout content = (FrameLayout) activity.findViewById(R.id.tab_content);
		Loadable[] pages = new Loadable[configs.size()];
		for (int i = 0; i < configs.size(); i++) {
			PageConfig config = configs.get(i);
			tabItems.add(new TabBarItem(activity, config));
			MyViewFlipper flipper = new MyViewFlipper(activity, null);
			// Every flipper fills the whole content area; they are stacked, and visibility decides
			// which one shows.
			content.addView(flipper, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			containers[i] = flipper;
			// Only container 0 stays visible, matching the first tab loaded in onCreate.
			if (i > 0) flipper.setVisibility(View.GONE);
			// A "more" tab gets a MoreScreen built from PageConfig.more(withCategories); every
			// other type goes through PageFactory.
			pages[i] = "more".equals(config.type) ? new MoreScreen(activity, PageConfig.more(withCategories), flipper, handler)
					: PageFactory.create(activity, config, flipper, handler, false);
		}
		return pages;
	}

	/**
	 * Takes the dialog, file name and file type from the activity's fields, which must be set
	 * before this call. The url is passed in.
	 */
	static void downloadUpdate(MainActivity activity, String url) {
		new UpdateDownloadThread(activity, activity.progressDialog, url, activity.updateFileName, activity.updateFileType)
				.start();
	}
}
