/*
 * Builds the search page in the flipper: a title bar, a keyword input with clear and close
 * buttons, a search button, a loading view and a pull-to-refresh result list. Editor, text,
 * button, scroll and refresh listeners all get this screen. search hides the keyboard, rejects a
 * blank keyword, shows the loading view and starts a SearchThread. That thread builds the result
 * adapter and posts the outcome back through handler, and the keyword field is read by both search
 * and the thread.
 */
package cn.com.mm.ui.phone.browse;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.util.DensityUtil;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.pad.view.PullToRefreshListView;
import cn.com.mm.ui.phone.adapter.FirstPageAdapter;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppUtil;

public final class SearchScreen implements Loadable {
	Context context;
	private MyViewFlipper viewFlipper;
	Handler handler;
	AlbumFetcher dataLoader;
	String keyword;
	boolean firstRun = true;
	View titleBar;
	View closeButton;
	private View cleanButton;
	private String title;
	private LayoutInflater inflater;
	EditText input;
	PullToRefreshListView listView;
	private Animation enterAnim;
	private Animation exitAnim;
	View loadingView;
	private TextView loadingText;
	FirstPageAdapter adapter;
	private DensityUtil history;
	
	public SearchScreen(Context context, PageConfig pageConfig,
			MyViewFlipper viewFlipper, Handler handler) {
		history = new DensityUtil(context);
		// Fade-in and fade-out animations of 700 ms each, kept in private fields.
		enterAnim = new AlphaAnimation(0f, 1f);
		enterAnim.setDuration(700);
		exitAnim = new AlphaAnimation(1f, 0f);
		exitAnim.setDuration(700);
		this.context = context;
		this.viewFlipper = viewFlipper;
		this.handler = handler;
		this.dataLoader = new AlbumFetcher();
		title = context.getString(AppUtil.getStringId(pageConfig.titleKey));
		inflater = LayoutInflater.from(context);
		View pageView = this.inflater.inflate(R.layout.search, null);
		this.viewFlipper.addView(pageView);
		titleBar = pageView.findViewById(R.id.search_titlebar);
		closeButton = pageView.findViewById(R.id.search_xx);
		cleanButton = pageView.findViewById(R.id.to_clean);
		input = (EditText) pageView.findViewById(R.id.search_edit);
		loadingView = pageView.findViewById(R.id.search_loading);
		loadingText = (TextView) pageView
				.findViewById(R.id.search_loading_text);
		// The loading view shows the search-specific loading text.
		loadingText.setText(R.string.search_loading_text);
		listView = (PullToRefreshListView) pageView
				.findViewById(R.id.search_list);// 结果视图
		// The pull-to-refresh list is given the title bar as its header view.
		listView.headerView = titleBar;
		listView.setOnRefreshListener(new SearchRefreshListener(this));
		closeButton.setOnClickListener(new SearchCloseClickListener(this));
		cleanButton.setOnClickListener(new SearchCleanClickListener(this));
		input.setOnEditorActionListener(new SearchEditorActionListener(this));
		input.addTextChangedListener(new SearchTextWatcher(this));
		pageView.findViewById(R.id.search_btn).setOnClickListener(
				new SearchButtonClickListener(this));
		// Item clicks get the search label string and the context along with this screen.
		listView.setOnItemClickListener(new SearchItemClickListener(this,
				context.getString(R.string.search), context));
		listView.setOnScrollListener(new SearchScrollListener(this));
	}

	/**
	 * Nothing is loaded on start; searching runs only when search is called.
	 */
	@Override
	public void start() {
	}

	/**
	 * The context must be an Activity, because the focused view's window token (when a view has
	 * focus) is needed to hide the keyboard.
	 */
	void search() {
		// 先隐藏软键盘
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when some view has focus, since its window token is what the
		// call needs.
		View focus = ((Activity) context).getCurrentFocus();
		if (focus != null) imm.hideSoftInputFromWindow(focus
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// A null or whitespace-only keyword shows a toast and starts no thread.
		if (keyword == null || keyword.trim().equals("")) {
			Toast.makeText(context, R.string.can_not_be_null, 200)
			.show();
		} else {
			// 搜索列表视图
			loadingView.setVisibility(View.VISIBLE);
			// 启动线程
			new SearchThread(this).start();
		}
	}

}
