/*
 * Builds the newer phone home in the same way as MainActivity, through MainActivity.addTabs with
 * categories on under More. Tab clicks go to TabItemClickListener and updates to
 * NewUpdateController. When an article reports a favourites change, every adapter registered in
 * MyApp.adapters is refreshed, so each feed redraws its rows.
 */
package cn.com.mm.ui.phone;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import cn.com.mm.MyApp;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.ui.phone.browse.Loadable;
import cn.com.mm.ui.phone.view.tabbar.TabBarAdapter;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.List;

/** Phone home: the home, feature, hot and favourites feeds and More, over a bottom tab bar. */
public class MainActivity_new extends BaseActivity {
	List tabList;
	GridView tabBar;
	/**
	 * A drawable that can hold the background of the selected tab.
	 */
	Drawable tabSelectedBg;
	ProgressDialog progressDialog;
	String updateUrl;
	String updateFileType;
	String updateFileName;
	Handler handler;
	Loadable[] pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tabs);
		handler = new Handler();
		List<PageConfig> configs = PageConfig.newTabs();
		tabList = new ArrayList();
		ViewGroup[] containers = new ViewGroup[configs.size()];
		// Passing true makes the More tab list categories.
		pages = MainActivity.addTabs(this, configs, true, tabList, containers, handler);
		tabBar = (GridView) findViewById(R.id.tab_bar);
		tabBar.setAdapter(new TabBarAdapter(this, tabList));
		tabBar.setOnItemClickListener(new TabItemClickListener(this, pages, containers));
		// Only the first tab's page loads here; the rest wait for a tab click.
		pages[0].load();
		// Started after handler exists, because the controller posts its prompt through it.
		new NewUpdateController(this).start();
	}

	/** An article opened from a feed changed the favourites (result 5): the feeds redraw their buttons. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request and result pairs are ignored.
		if (requestCode == 4 && resultCode == 5) {
			// Every entry must be a BaseAdapter, or the cast fails. Each one re-renders its rows,
			// which redraws their buttons.
			for (Object adapter : MyApp.adapters) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}
		}
	}

	/**
	 * Uses this activity's progressDialog, updateFileName and updateFileType. These must be set
	 * before the download starts.
	 */
	static void downloadUpdate(MainActivity_new activity, String url) {
		new UpdateDownloadThread(activity, activity.progressDialog, url, activity.updateFileName, activity.updateFileType)
				.start();
	}
}
