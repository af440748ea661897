/*
 * Lists a magazine period's contents. onCreate takes a Category2 from the intent, builds a back
 * title bar and adds a header grid row to the list. It then shows the loading view and starts
 * MagazineLoadThread so fetching happens off the main thread. Fields are package-private so the
 * helper classes given this activity can reach them, and the Handler is created on the main thread
 * for posting work there. getPeriodUrl and getFeedUrl build the two JSON request urls from the
 * period.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.mm.bean.Category2;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.phone.adapter.BaseListAdapter;
import cn.com.mm.uitz.R;

import java.util.List;
import java.util.Map;

public class MagazineActivity extends Activity {
	Category2 period;
	Handler handler = new Handler();;
	ListView listView;
	LinearLayout loadingView;
	AlbumFetcher loader;
	ImageLoader client;
	BaseListAdapter adapter;
	String title;
	List items;
	Map params;
	int padding;
	TableRow headerRow;

	/**
	 * The period's serial is appended unescaped; serial 12 yields a query of serial=12&type=json.
	 */
	static String getPeriodUrl(MagazineActivity activity) {
		String serial = activity.period.getSerial();
		StringBuilder builder = new StringBuilder();
		builder.append("http://api.catalog.example/serial_catalog.php?serial=").append(serial).append("&type=json");
		return builder.toString();
	}

	/**
	 * The value used is getPeriod(), not the serial: period 7 yields
	 * period=7&type=json&perpage=10000.
	 */
	static String getFeedUrl(MagazineActivity activity) {
		String serial = activity.period.getPeriod();
		StringBuilder builder = new StringBuilder();
		builder.append("http://www.pictures.example/iphone_xml.php?period=").append(serial).append("&type=json&perpage=10000");
		return builder.toString();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.categories);
		period = (Category2) getIntent().getExtras().get(Category2.class.getName());
		loader = new AlbumFetcher();
		client = new ImageLoader();
		title = getString(R.string.tab_maz);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Five density-independent pixels, converted and truncated: density 1.5 gives 7, density 2
		// gives 10.
		padding = (int) (5f * metrics.density);

		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout titleBar = (LinearLayout) findViewById(R.id.categories_titlebar);
		// Inflated with a null parent, then attached to the title bar by addView.
		View backTitleBar = inflater.inflate(R.layout.more_titlebar, null);
		titleBar.addView(backTitleBar);
		((TextView) backTitleBar.findViewById(R.id.more_back_text)).setText(R.string.back);
		backTitleBar.findViewById(R.id.more_back).setOnClickListener(new MagazineBackListener(this));
		((TextView) backTitleBar.findViewById(R.id.more_title)).setText(title);

		loadingView = (LinearLayout) findViewById(R.id.categories_loading);
		loadingView.setVisibility(View.VISIBLE);

		listView = (ListView) findViewById(R.id.categories_list);
		listView.setOnItemClickListener(new MagazineItemClickListener(this));
		adapter = new MagazineSectionAdapter(this, this);

		View gridView = inflater.inflate(R.layout.magazine_grid, null);
		headerRow = (TableRow) gridView.findViewById(R.id.magazine_row);
		// The header is added before any adapter is set on the list, which older platforms require
		// for addHeaderView.
		listView.addHeaderView(gridView);

		// Started last, after every view and field it may touch has been assigned.
		new MagazineLoadThread(this, inflater).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
