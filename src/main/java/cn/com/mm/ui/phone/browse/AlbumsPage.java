/*
 * Builds the album list page inside the flipper: a title bar with search and settings buttons, a
 * visible loading view, and a list with a header and a white footer. The constructor only creates
 * the AlbumsLoadThread, and start launches it the first time it is called. splitIntoRows groups
 * albums three to a row, and itemHeight turns 48 dp into pixels using the density read here.
 * screenWidth is static, so every instance shares the value taken by the most recently constructed
 * page.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.bean.Album;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.AlbumAdapter;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑列表页面
 */
public final class AlbumsPage implements Loadable {
	Context context;
	Album album;
	private String title;
	String id;
	AlbumFetcher dataLoader;
	List albums;
	private MyViewFlipper viewFlipper;
	ListView listView;
	View loadingView;
	String key;
	AlbumAdapter albumAdapter;
	ImageView headImage;
	TextView headText;
	float density;
	Handler handler;
	static int screenWidth;
	String url;
	private LayoutInflater inflater;

	private Thread loadThread;
	private View settingButton;
	
	public AlbumsPage(Context context, PageConfig pageConfig, MyViewFlipper viewFlipper, Handler handler) {
		this.context = context;
		this.viewFlipper = viewFlipper;
		this.handler = handler;
		dataLoader = new AlbumFetcher();
		id = pageConfig.id;
		title = context.getString(AppUtil.getStringId(pageConfig.titleKey));
		inflater = LayoutInflater.from(context);
		
		DisplayMetrics metrics = new DisplayMetrics();
		// Density and width come from the application resources' display metrics, and the object
		// created above is replaced.
		metrics = context.getApplicationContext().getResources().getDisplayMetrics();
		density = metrics.density;
		screenWidth = metrics.widthPixels;
		
		View page = inflater.inflate(R.layout.albums, null);
		viewFlipper.addView(page);
		LinearLayout beforeLayout = (LinearLayout)page.findViewById(R.id.album_titlebar);
		View titleView = inflater.inflate(R.layout.tab_titlebar, null);
		beforeLayout.addView(titleView);
		View searchButton = titleView.findViewById(R.id.titlebar_search);
		searchButton.setOnClickListener(new SearchClickListener(this));
		settingButton = (ImageButton)titleView.findViewById(R.id.titlebar_setting);
		// The context is later cast to Activity by the click listeners for their transitions.
		settingButton.setOnClickListener(new OpenSettingsFromPageListener(this));
		TextView titleText = (TextView) titleView.findViewById(R.id.tab_title);
		titleText.setText(title);
		loadingView = page.findViewById(R.id.album_loading);
		// The loading view is visible from construction onward.
		loadingView.setVisibility(View.VISIBLE);
		
		View headLayout = inflater.inflate(R.layout.listbar_head, null);
		headImage = (ImageView)headLayout.findViewById(R.id.listbar_head_img);
		headText = (TextView)headLayout.findViewById(R.id.listbar_head_text);
		
		listView = (ListView) page.findViewById(R.id.albums);
		// Header and footer are added before any adapter is set, which older ListView versions
		// require.
		listView.addHeaderView(headLayout);
		//添加尾部
		View footView = new LinearLayout(context);
		footView.setBackgroundColor(Color.WHITE);
		listView.addFooterView(footView);
		//加载
		loadThread = new AlbumsLoadThread(this);
	}

	//每三个分为一组,不超过三个时整个列表为一组
	static List splitIntoRows(List list) {
		// Groups of three are built when there are more than three items; the last row holds the
		// leftovers, e.g. 7 albums give 3 rows, the last with the 7th alone. With 1 to 3 items the
		// single row is the passed list itself. A null or empty list returns null.
		List rows;
		if (list != null && !list.isEmpty()) {
			rows = new ArrayList();
			if (list.size() > 3) {
				// (size + 2) / 3 is the ceiling of size / 3, e.g. 8 albums give 10 / 3 = 3 rows.
				for (int i = 0; i < (list.size() + 2) / 3; i++) {
					List row = new ArrayList();
					// The bound on i * 3 + j stops the last row at the end of the list, so it may
					// hold one or two items.
					for (int j = 0; j < 3 && i * 3 + j < list.size(); j++) {
						row.add((Album) list.get(i * 3 + j));
					}
					rows.add(row);
				}
				return rows;
			}
			rows.add(list);
		} else {
			rows = null;
		}
		return rows;
	}

	//48dp 换算成像素
	static int itemHeight(AlbumsPage page) {
		// With density 1.5 this gives 72 px; the cast truncates any fraction.
		return (int) (48.0F * page.density);
	}
	
	@Override
	public void start() {
			if (loadThread != null) {
				// The thread is started only while NEW, so repeated start calls do nothing instead
				// of throwing IllegalThreadStateException.
				if (loadThread.getState().equals(Thread.State.NEW)) {
					loadThread.start();
				}
			}
	}
}
