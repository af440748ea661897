/*
 * Builds one list screen used for the index, feature and hot tabs: a pull-to-refresh list whose
 * title, back and settings buttons are set from the PageConfig. For every url key except store_url
 * it adds a 50 dip footer, a LoadIndexThread and an AlbumsLoadTask scroll listener. For store_url,
 * startLoading instead runs a StoreLoadRunnable and sets a StoreScrollListener. refreshData
 * fetches the url key's content and, when it changed, parses entries, binds a new adapter via the
 * handler, caches the content and flags updated favourites under AppEnv.lock.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.util.AppUtil;
import cn.com.mm.bean.Article;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.util.DensityUtil;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.ui.phone.adapter.FirstPageAdapter;
import cn.com.mm.uitz.R;

import com.mediapad.mmutils.AppEnv;

import java.util.List;

/** <h1>首页、特色、热门页面对象</h1> */
public final class IndexPage implements Loadable {

	/** 运行的环境上下文 */
	Context context;

	/** 页面地址 */
	String pageUrl;

	/** URL Key用于读取Config中的属性 */
	String urlKey;

	/** 配置信息 */
	private PageConfig pageConfig;

	/** 页面名称，页面的标识；未标题显示和查询条件使用 */
	private String title;

	/** 首页是标签， 特色和热门时为类别标识 */
	private String category;

	int pageNumber = 2;

	/** 是否隐藏返回按钮 */
	private boolean hideBack = false;

	/** 切换器 */
	MyViewFlipper flipper;

	/** UI更新器 */
	Handler handler;

	/** 数据对象集合 */
	List entries;

	/**
	 * Content of the last accepted fetch; refreshData compares each new fetch against it to decide
	 * whether to reparse.
	 */
	String lastContent = null;

	/**
	 * Fade animations of 700 ms each, set in the constructor.
	 */
	private Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);

	private Animation fadeOut;

	/** 内容数据加载器 */
	AlbumFetcher contentStore;

	/** 文件缓存帮助 */
	ActivityHelper fileCache;

	/** 密度转换器 */
	private DensityUtil densityHelper;

	/** 适配器对象 */
	FirstPageAdapter adapter;

	/** 更多加载 */
	RelativeLayout footView;

	/** 分类列表 */
	PullToRefreshListView listView;

	private LayoutInflater inflater;

	/** 类别列表标识 */
	private View categoriesView;

	/**
	 * Also handed to the pull-to-refresh list as its titleBar.
	 */
	View titleBar;

	private TextView titleText;

	private ImageView categoriesImage;

	private ImageButton settingButton;

	private View moreBackView;

	LinearLayout categoriesLoading;

	/** 页面进入动画 */
	Animation pushLeftIn;

	/** 页面退出动画 */
	Animation pushLeftOut;

	/** 页面返回进入动画 */
	Animation pushRightIn;

	/** 页面返回退出动画 */
	Animation pushRightOut;

	/**
	 * Text view inside the footer; set only when a footer is built.
	 */
	TextView moreText;

	/** 装载线程 */
	Thread loadThread;

	/** 页面加载 */
	public IndexPage(Context context, PageConfig pageConfig, MyViewFlipper flipper, Handler handler, boolean... hideBackButton) {
		fadeIn.setDuration(700);
		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(700);
		densityHelper = new DensityUtil(context);
		
		this.context = context;
		this.flipper = flipper;
		this.handler = handler;
		contentStore = new AlbumFetcher();
		fileCache = new ActivityHelper(context);

		urlKey = pageConfig.url;
		this.pageConfig = pageConfig;
		category = pageConfig.category;
		// With a non-blank category, title comes from resources via titleKey, or is empty when
		// titleKey is null. Without one, titleKey itself is used as the literal title text.
		if (category != null && !category.trim().equals("")) {
			title = pageConfig.titleKey == null ? "" : context.getString(AppUtil.titleResId(pageConfig.titleKey));
		} else {
			title = pageConfig.titleKey;
		}
		// pageUrl always comes from a fixed resource, while urlKey carries the config's url and
		// drives fetching and caching.
		pageUrl = context.getString(R.string.page_url);

		inflater = LayoutInflater.from(this.context);
		// Only the count of extra arguments matters, not their values: passing false still hides
		// back.
		if (hideBackButton.length > 0) {
			hideBack = true;
		}
		categoriesView = (RelativeLayout) inflater.inflate(R.layout.index_categories, null);
		// 加入到显示器中
		this.flipper.addView(categoriesView);
		// 获取分类列表显示组件
		titleBar = categoriesView.findViewById(R.id.index_categories_titlebar);
		listView = (PullToRefreshListView) categoriesView.findViewById(R.id.index_categories_list);
		listView.titleBar = titleBar;
		titleText = (TextView) categoriesView.findViewById(R.id.title_text);

		categoriesImage = (ImageView) categoriesView.findViewById(R.id.index_categories_img);
		// 默认使用标签对应的Title作为显示的文字
		if (pageConfig != null && !title.equals(context.getString(R.string.tab_feature))) {
			categoriesImage.setVisibility(View.GONE);
			titleText.setText(title);
			titleText.setVisibility(View.VISIBLE);
		}

		listView.setOnRefreshListener(new IndexRefreshListener(this));

		settingButton = (ImageButton) categoriesView.findViewById(R.id.index_categories_setting);
		settingButton.setOnClickListener(new OpenSettingsFromIndexListener(this));

		// 返回按钮
		moreBackView = categoriesView.findViewById(R.id.more_back);
		if (hideBack) {
			moreBackView.setVisibility(View.GONE);
		}
		moreBackView.setOnClickListener(new IndexBackListener(this));

		categoriesLoading = (LinearLayout) categoriesView.findViewById(R.id.categories_loading);

		// 页面动画
		pushLeftIn = AnimationUtils.loadAnimation(this.context, R.anim.push_left_in);
		pushLeftOut = AnimationUtils.loadAnimation(this.context, R.anim.push_left_out);
		pushRightIn = AnimationUtils.loadAnimation(this.context, R.anim.push_right_in);
		pushRightOut = AnimationUtils.loadAnimation(this.context, R.anim.push_right_out);

		listView.setCacheColorHint(Color.TRANSPARENT);

		// store_url gets no footer, load thread or AlbumsLoadTask; startLoading handles that key
		// separately.
		if (!urlKey.equals("store_url")) {
			footView = (RelativeLayout) inflater.inflate(R.layout.footview, null);
			moreText = (TextView) footView.findViewById(R.id.more_text);

			// The footer is 50 dip high, converted to pixels and as wide as the list.
			int viewHeight = DensityUtil.dipToPx(50.0f);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, viewHeight);
			footView.setLayoutParams(lp);
			listView.addFooterView(footView);

			loadThread = new LoadIndexThread(this);
			listView.setOnScrollListener(new AlbumsLoadTask(this));
		}

	}

	/** 开始装入 */
	@Override
	public final void startLoading() {
		if (this.urlKey.equals("store_url")) {
			new Thread(new StoreLoadRunnable(this)).start();
			listView.setOnScrollListener(new StoreScrollListener(this));
		} else if (loadThread != null && loadThread.getState().equals(Thread.State.NEW)) {
			loadThread.start();
		}

		// Runs on every call once an adapter exists, so repeated startLoading calls redraw the
		// current list.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * bindAdapter posts the list update through the handler, so this method can run off the UI
	 * thread.
	 */
	final void refreshData() {
		// A null result leaves the entries, the adapter and lastContent unchanged.
		String content = HttpUtil.fetch(this.urlKey);
		// 判断内容是否需要刷新
		if (content != null && (lastContent == null || (lastContent != null && !lastContent.trim().equals("") && !lastContent.trim()
				.equals(content)))) {
			entries = AlbumFetcher.parseEntries(content);
			bindAdapter();
			// 读取内容
			synchronized (AppEnv.lock) {
				// 缓存数据
				AlbumCacheTask cacheTask = new AlbumCacheTask(false);
				cacheTask.prepare(urlKey, content);
				cacheTask.execute();
				// 读取收藏更新状态
				try {
					if (entries != null && !entries.isEmpty()) {
						FavoriteStore favoriteStore = new FavoriteStore(false);
						Article item;
						Article stored;
						for (int i = 0; i < entries.size(); i++) {
							item = (Article) entries.get(i);
							if (favoriteStore.contains(item.getUrl())) {
								stored = favoriteStore.get(item.getUrl());
								// A favourite is marked updated only when both times are present
								// and the trimmed new time differs from the stored one.
								if (item.getUpdateTime() != null
										&& stored.getUpdateTime() != null
										&& !item.getUpdateTime().trim().equals(stored.getUpdateTime())) {
									// 标为更新
									favoriteStore.update(item);
								}
							}
						}
						favoriteStore.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 记录上次请求的内容标志
			lastContent = content;
		}
	}

	/** 绑定适配器 */
	final void bindAdapter() {
		// With null or empty entries, the current adapter and the list are left as they are.
		if (entries != null && !entries.isEmpty()) {
			// 创建适配器
			if (category != null && (category.equalsIgnoreCase("feature") || category.equalsIgnoreCase("hot"))) {
				adapter = new FirstPageAdapter(new OpenEntryCallback(IndexPage.this), context, entries, listView,
						handler, urlKey);
			} else {
				adapter = new FirstPageAdapter(context, entries, listView, handler, urlKey);
			}
			// 保存适配器
			if (!MyApp.adapters.contains(adapter)) {
				MyApp.adapters.add(adapter);
			}
			// 指定适配器
			handler.post(new BindAdapterRunnable(IndexPage.this));
		}
	}
}
