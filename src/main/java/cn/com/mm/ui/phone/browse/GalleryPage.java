/*
 * Builds a single cover-gallery screen in the flipper: a title bar with refresh and an optional
 * back button, a loading view, a 3D gallery and two caption texts. Gallery clicks and selections
 * go to listeners that hold this page. Initial loading runs on a LoadGalleryThread that
 * startLoading starts once. The package-visible fields, such as items, galleryAdapter and the
 * views, are the state those collaborators share.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.mm.util.AppUtil;
import cn.com.mm.data.config.PageConfig;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.view.gallery.D3Gallery;
import cn.com.mm.ui.phone.view.gallery.GalleryAdapter;
import cn.com.mm.uitz.R;

import java.util.List;

/** 封面画廊页面 */
public final class GalleryPage implements Loadable {

	/** 运行的环境上下文 */
	Context context;

	/** 页面地址 */
	String pageUrl;

	/** 页面名称，页面的标识；未标题显示和查询条件使用 */
	private String title;

	/** 切换器 */
	MyViewFlipper flipper;

	/** UI更新器 */
	Handler handler;

	/**
	 * Each page creates its own AlbumFetcher.
	 */
	AlbumFetcher contentStore;

	/** 展示标题显示返回按钮 */
	private boolean showBack;

	/** 进入动画 */
	Animation pushRightIn;

	/** 退出动画 */
	Animation pushRightOut;

	/** 标志Loading数据的标题组件 */
	View loadingView;

	D3Gallery gallery;

	/** 标志当前显示第几条信息 */
	TextView positionText;

	/** 显示信息标题 */
	TextView titleText;

	/** 使用Gallery需要的适配器 */
	GalleryAdapter galleryAdapter;

	/** 数据对象 */
	List items;

	/** 装载线程 */
	private Thread loadThread;

	public GalleryPage(Context context, PageConfig pageConfig, MyViewFlipper flipper, Handler handler, boolean fromMore) {
		this.context = context;
		this.pageUrl = pageConfig.url;
		this.title = context.getString(AppUtil.titleResId(pageConfig.titleKey));
		this.flipper = flipper;
		this.handler = handler;
		contentStore = new AlbumFetcher();
		showBack = fromMore;

		pushRightIn = AnimationUtils.loadAnimation(this.context, R.anim.push_right_in);
		pushRightOut = AnimationUtils.loadAnimation(this.context, R.anim.push_right_out);

		LayoutInflater inflater = LayoutInflater.from(this.context);
		View pageView = inflater.inflate(R.layout.d3gallery, null);
		// Added as one more child of the shared flipper; the constructor does not switch the
		// display to it.
		this.flipper.addView(pageView);

		// 设置标题栏
		LinearLayout titlebarContainer = (LinearLayout) pageView.findViewById(R.id.d3_titlebar);
		// 从布局文件中加载标题显示
		View titlebar = inflater.inflate(R.layout.magazine_titlebar, null);
		// 加入到标题容器中
		titlebarContainer.addView(titlebar);
		// 设置标题
		TextView titleView = (TextView) titlebar.findViewById(R.id.magazine_title);
		titleView.setText(title);
		// 设置刷新按钮事件
		View refreshView = titlebar.findViewById(R.id.magazine_flesh);
		refreshView.setOnClickListener(new RefreshClickListener(this));
		// 返回按钮
		View backView = titlebar.findViewById(R.id.magazine_back);
		// Back is shown and given MagazineBackListener only when fromMore was true; otherwise GONE
		// also removes it from the layout.
		if (showBack) {
			backView.setVisibility(View.VISIBLE);
			backView.setOnClickListener(new MagazineBackListener(this));
		} else {
			backView.setVisibility(View.GONE);
		}
		loadingView = pageView.findViewById(R.id.d3_loading);

		// 初始化Gallery
		gallery = (D3Gallery) pageView.findViewById(R.id.d3_gallery);

		// 设置标题显示位置
		positionText = (TextView) pageView.findViewById(R.id.d3_text1);
		// The selection listener updates positionText with the current position and titleText with
		// the item title.
		titleText = (TextView) pageView.findViewById(R.id.d3_text2);

		// 设置封面图片点击事件
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		// 设置封面图片选择事件，用于设置标题
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));

		// 装载线程
		loadThread = new LoadGalleryThread(this);
	}

	/** 在UI线程上提交刷新前的处理，并启动刷新线程 */
	static void refresh(GalleryPage page) {
		// post only queues the runnable on the handler, while the refresh thread starts at once,
		// so the thread's work may begin before that runnable has run.
		page.handler.post(new GalleryRefreshRunnable(page));
		new GalleryRefreshThread(page).start();
	}

	/** 开始装入 */
	@Override
	public final void startLoading() {
		// After the thread has left NEW, further calls do nothing.
		if (loadThread != null && loadThread.getState().equals(Thread.State.NEW)) {
			loadThread.start();
		}
	}
}
