/*
 * Builds a two-screen category browser inside a shared flipper: a category list with its own title
 * bar, then an entries list with a back bar. The constructor wires the title bars, loading
 * indicators, push animations and listeners, and creates the category adapter and a load thread,
 * but it starts nothing. startLoading starts that thread at most once. The package-visible fields
 * are the state shared with this package's listeners, runnables and threads; for example,
 * CategoryClickListener reads categories and writes selectedCategory.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.util.AppUtil;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.BaseListAdapter;
import cn.com.mm.ui.phone.adapter.ListBarAdapter;
import cn.com.mm.uitz.R;

import java.util.List;

/** 显示页面的分类列表；并加载这些分类项的值 */
public final class CategoryPage implements Loadable {

	/** 运行的环境上下文 */
	Context context;

	/** 页面地址 */
	String pageUrl;

	/** 内容数据加载器 */
	AlbumFetcher contentStore;

	/** 切换器 */
	MyViewFlipper flipper;

	/** 页面名称，页面的标识；未标题显示和查询条件使用 */
	String title;

	/**
	 * Config key handed to AppUtil.titleResId to resolve the string resource used as title.
	 */
	private String titleKey;

	/** 类别标识 */
	String selectedCategory;

	/** 是否是点击更多后的标志 */
	private boolean moreMode;

	/** 子列表标志 */
	private View categoriesView;

	/** 列表项内容 */
	private View entriesView;

	/** 类别列表 */
	ListView categoriesList;

	/** 类别标题栏 */
	private LinearLayout categoriesTitleBar;

	/** 入口列表数据展示 */
	ListView entriesList;

	ListBarAdapter entryAdapter;

	/** 加载时显示图片和文字 */
	LinearLayout categoriesLoading;

	/**
	 * Loading indicator of the entries view, distinct from the category one shown at construction.
	 */
	LinearLayout entriesLoading;

	/** 页面进入动画 */
	Animation pushLeftIn;

	/** 页面退出动画 */
	Animation pushLeftOut;

	/** 页面返回进入动画 */
	Animation pushRightIn;

	/** 页面返回退出动画 */
	Animation pushRightOut;

	/** 页面标题文字 */
	TextView moreTitle;

	/** 类别设置 */
	private View settingButton;

	private TextView titleText;

	/** 从更多页面的返回按钮 */
	private RelativeLayout moreBack;

	/** 类别适配器 */
	BaseListAdapter categoryAdapter;

	/**
	 * Raw list read by CategoryClickListener at a row's position and cast to Category, so it must
	 * hold Category objects in row order.
	 */
	List categories;

	/** UI更新器 */
	Handler handler;

	/** 装载线程 */
	Thread loadThread;

	private LinearLayout categoryListLayout;

	private LayoutInflater inflater;

	/** 页面加载, 默认参数为pageUrl, titleKey，moreMode */
	public CategoryPage(Context context, PageConfig pageConfig, MyViewFlipper flipper, Handler handler,
			boolean more) {
		this.context = context;
		this.flipper = flipper;
		contentStore = new AlbumFetcher();
		// 固定值
		pageUrl = pageConfig.url;
		titleKey = pageConfig.titleKey;
		moreMode = more;
		this.handler = handler;
		inflater = LayoutInflater.from(this.context);

		// 增加两个页面
		categoriesView = (RelativeLayout) inflater.inflate(R.layout.categories, null);
		entriesView = (RelativeLayout) inflater.inflate(R.layout.entries, null);

		// 加入切换器
		flipper.addView(categoriesView);
		flipper.addView(entriesView);

		// 类别和标题栏
		categoriesList = (ListView) categoriesView.findViewById(R.id.categories_list);
		categoriesTitleBar = (LinearLayout) categoriesView.findViewById(R.id.categories_titlebar);
		// 文章集合列表
		entriesList = (ListView) entriesView.findViewById(R.id.entires_list);
		// 页面标题
		title = context.getString(AppUtil.titleResId(titleKey));
		// 增加标题栏
		if (moreMode) {
			View moreTitle = inflater.inflate(R.layout.more_titlebar, null);
			categoriesTitleBar.addView(moreTitle);
			settingButton = (ImageButton) moreTitle.findViewById(R.id.more_setting);
			titleText = (TextView) moreTitle.findViewById(R.id.more_title);
			RelativeLayout backButton = (RelativeLayout) moreTitle.findViewById(R.id.more_back);
			backButton.setOnClickListener(new MoreBackListener(this));
		} else {
			View moreTitle = inflater.inflate(R.layout.tab_titlebar, null);
			settingButton = (ImageButton) moreTitle.findViewById(R.id.titlebar_setting);
			titleText = (TextView) moreTitle.findViewById(R.id.tab_title);
			categoriesTitleBar.addView(moreTitle);
			// 绑定搜索
			moreTitle.findViewById(R.id.titlebar_search).setOnClickListener(new OpenSearchListener(this));
		}
		// 设置标题
		titleText.setText(title);
		// 绑定设置事件
		settingButton.setOnClickListener(new OpenSettingsFromCategoryListener(this));
		// 等待按钮
		categoriesLoading = (LinearLayout) categoriesView.findViewById(R.id.categories_loading);
		// Made visible here at construction, before startLoading runs the load thread.
		categoriesLoading.setVisibility(LinearLayout.VISIBLE);
		// 响应View
		entriesLoading = (LinearLayout) entriesView.findViewById(R.id.entries_loading);
		// 动画
		pushLeftIn = AnimationUtils.loadAnimation(this.context, R.anim.push_left_in);
		pushLeftOut = AnimationUtils.loadAnimation(this.context, R.anim.push_left_out);
		pushRightIn = AnimationUtils.loadAnimation(this.context, R.anim.push_right_in);
		pushRightOut = AnimationUtils.loadAnimation(this.context, R.anim.push_right_out);
		// 设置标题栏更多按钮点击的事件
		LinearLayout view = (LinearLayout) entriesView.findViewById(R.id.entries_titlebar);
		// The entries bar uses the more layout whatever moreMode is. Its back text shows the page
		// title, and its title field is kept in moreTitle, which CategoryClickListener clears on
		// each category tap.
		View moreTitle = inflater.inflate(R.layout.more_titlebar, null);
		moreTitle.findViewById(R.id.more_setting).setOnClickListener(new OpenSettingsFromEntryListener(this));
		this.moreTitle = (TextView) moreTitle.findViewById(R.id.more_title);
		TextView text = (TextView) moreTitle.findViewById(R.id.more_back_text);
		text.setText(title);
		view.addView(moreTitle);
		moreBack = (RelativeLayout) moreTitle.findViewById(R.id.more_back);
		moreBack.setOnClickListener(new EntryBackListener(this));

		// 设置列表点击响应
		categoriesList.setOnItemClickListener(new CategoryItemClickListener(this));

		// 类别适配器
		categoryAdapter = new CategoryListAdapter(this, this.context, categoryListLayout);
		// 装载线程
		loadThread = new LoadCategoriesThread(this);
	}

	/** 开始装入 */
	@Override
	public final void startLoading() {
		// A Thread may be started only once, so checking for NEW turns later calls into no-ops
		// instead of an IllegalThreadStateException.
		if (loadThread != null && loadThread.getState().equals(Thread.State.NEW)) {
			loadThread.start();
		}
	}

}
