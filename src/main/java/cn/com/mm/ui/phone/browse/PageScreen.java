/*
 * Builds a paged list screen in the flipper: a title bar with back and settings buttons, a loading
 * view, and a list with item-click and scroll listeners. The first load runs on a PageLoadThread
 * that is created here but started only by start, and only once. pageNumber, url, dataLoader and
 * the views are package fields that these helper classes read from the screen.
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
import android.widget.TextView;

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.ListBarAdapter;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppUtil;

import java.util.List;

public final class PageScreen implements Loadable {
	List items;
	String url;
	AlbumFetcher dataLoader;
	Context context;
	String id;
	String title;
	MyViewFlipper viewFlipper;
	Handler handler;
	/**
	 * Paging starts at 2. ListPageNumberToast shows this value and then increments it.
	 */
	int pageNumber = 2;
	ListView listView;
	ListBarAdapter adapter;
	Animation enterAnim;
	Animation exitAnim;
	private Thread loadThread;
	private boolean backHidden = false;
	View loadingView;
	private View settingButton;

	public PageScreen(Context context, PageConfig pageConfig,
			MyViewFlipper viewFlipper,
			Handler handler, boolean... hideBackButton) {
		this.context = context;
		id = pageConfig.id;
		title = context.getString(AppUtil.getStringId(pageConfig.titleKey));
		this.viewFlipper = viewFlipper;
		this.handler = handler;
		this.url = context.getString(R.string.page_url);
		this.dataLoader = new AlbumFetcher();

		// Passing any value in the varargs hides the back button, even false; the button is hidden
		// only when none is passed's opposite, so a call with no extra argument keeps it.
		if (hideBackButton.length > 0) backHidden = true;

		// The right-push enter and exit animations are stored in fields and not applied in this
		// constructor.
		enterAnim = AnimationUtils
				.loadAnimation(context, R.anim.push_right_in);
		exitAnim = AnimationUtils.loadAnimation(context, R.anim.push_right_out);

		LayoutInflater inflater = LayoutInflater.from(context);
		View pageView = inflater.inflate(R.layout.page, null);
		viewFlipper.addView(pageView);

		LinearLayout beforeLayout = (LinearLayout) pageView
				.findViewById(R.id.page_titlebar);
		// The title bar uses the shared more_titlebar layout with back, title and setting views.
		View titleBar = inflater.inflate(R.layout.more_titlebar, null);
		beforeLayout.addView(titleBar);

		TextView titleView = (TextView) titleBar
				.findViewById(R.id.more_title);
		titleView.setText(title);
		View backButton = titleBar.findViewById(R.id.more_back);
		backButton.setOnClickListener(new PageBackClickListener(this));
		if (backHidden) backButton.setVisibility(View.GONE);
		settingButton = (ImageButton) titleBar.findViewById(R.id.more_setting);
		settingButton.setOnClickListener(new SettingClickListener(this));

		loadingView = pageView.findViewById(R.id.page_loading);
		listView = (ListView) pageView.findViewById(R.id.page_list);
		listView.setOnItemClickListener(new PageItemClickListener(this));
		listView.setOnScrollListener(new PageScrollListener(this));

		// Created here but not started until start is called.
		loadThread = new PageLoadThread(this);
	}

	@Override
	public void start() {
			if (loadThread != null) {
				// Starting only from NEW makes repeated start calls harmless.
				if (loadThread.getState().equals(Thread.State.NEW)) {
					loadThread.start();
				}
			}
	}

}
