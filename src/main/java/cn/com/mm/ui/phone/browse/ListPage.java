/*
 * Builds the favourites screen: a tab-style title bar with settings but no search, a hidden
 * loading view, and a list published through the static MainActivity.listView. startLoading reads
 * all stored favourites under AppEnv.lock. It then sets a new ListBarAdapter and the click and
 * long-click listeners on that shared list, so it relies on the constructor having assigned
 * MainActivity.listView.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.mm.util.AppUtil;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.MainActivity;
import cn.com.mm.ui.phone.adapter.ListBarAdapter;
import cn.com.mm.uitz.R;

import com.mediapad.mmutils.AppEnv;

/**
 * Holds no list state itself; items, adapter and list view live in static fields of MainActivity.
 */
public final class ListPage implements Loadable {

	/** 运行的环境上下文 */
	Context context;

	/** 页面名称，页面的标识；未标题显示和查询条件使用 */
	private String title;

	/** 切换器 */
	private MyViewFlipper flipper;

	/** UI更新器 */
	Handler handler;

	private boolean autoLoad;

	/** 页面进入动画 */
	private Animation pushRightIn;

	/** 页面退出动画 */
	private Animation pushRightOut;

	/** 标志Loading数据的标题组件 */
	private LinearLayout loadingView;

	public ListPage(Context context, PageConfig pageConfig, MyViewFlipper flipper, Handler handler, boolean autoLoad) {
		this.context = context;
		this.title = context.getString(AppUtil.titleResId(pageConfig.titleKey));
		this.flipper = flipper;
		this.handler = handler;
		this.autoLoad = autoLoad;

		pushRightIn = AnimationUtils.loadAnimation(this.context, R.anim.push_right_in);
		pushRightOut = AnimationUtils.loadAnimation(this.context, R.anim.push_right_out);

		LayoutInflater inflater = LayoutInflater.from(this.context);
		View pageView = inflater.inflate(R.layout.page, null);
		this.flipper.addView(pageView);

		loadingView = (LinearLayout) pageView.findViewById(R.id.page_loading);
		// Hidden from construction on.
		loadingView.setVisibility(View.GONE);
		// 设置标题
		LinearLayout titlebarContainer = (LinearLayout) pageView.findViewById(R.id.page_titlebar);
		View titlebar = inflater.inflate(R.layout.tab_titlebar, null);
		titlebarContainer.addView(titlebar);
		TextView titleView = (TextView) titlebar.findViewById(R.id.tab_title);
		titleView.setText(title);
		View settingButton = titlebar.findViewById(R.id.titlebar_setting);
		settingButton.setOnClickListener(new OpenSettingsFromListPageListener(this));
		// 隐藏搜索按钮
		View searchButton = titlebar.findViewById(R.id.titlebar_search);
		// Search is removed from this tab's bar; settings stays.
		searchButton.setVisibility(View.GONE);
		// 设置列表组件
		MainActivity.listView = (ListView) pageView.findViewById(R.id.page_list);
	}

	/** 开始装入 */
	@Override
	public final void startLoading() {
		// Same lock as IndexPage.refreshData, so reading favourites waits for any cache write or
		// favourite update there.
		synchronized (AppEnv.lock) {
			FavoriteStore store = new FavoriteStore(true);
			// Every stored favourite becomes the shared MainActivity.items that the adapter below
			// is built from.
			MainActivity.items = store.loadAll();
			// Closed inside the lock, before the list is bound.
			store.close();
		}

		// With null favourites, no adapter or listeners are set, so the list keeps whatever it
		// showed before; empty favourites show an empty list.
		if (MainActivity.items != null) {
			// 设置适配器
			MainActivity.adapter = new ListBarAdapter(context, MainActivity.items, MainActivity.listView, handler);
			// 初始化列表
			MainActivity.listView.setAdapter(MainActivity.adapter);
			// 设置事件
			MainActivity.listView.setOnItemClickListener(new ListItemClickListener(this));
			// 设置长按事件
			MainActivity.listView.setOnItemLongClickListener(new DeleteEntryListener(this));
		}
	}
}
