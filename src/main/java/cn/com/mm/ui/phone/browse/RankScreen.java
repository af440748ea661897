/*
 * Builds the rank list page in the flipper: a more_titlebar title bar with back and settings
 * buttons, a loading view, and a list whose clicks go to RankItemClickListener. A RankLoadThread
 * is created here and started once by start. The left-push animations sit beside the right-push
 * ones, one pair for each direction of movement.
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

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.pad.view.MyViewFlipper;
import cn.com.mm.ui.phone.adapter.RankAdapter;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppUtil;

import java.util.List;

public final class RankScreen implements Loadable {
	List items;
	Context context;
	AlbumFetcher dataLoader;
	private String tabKey;
	String id;
	private LayoutInflater inflater;
	private View view;
	RankAdapter adapter;
	Handler handler;
	private View settingButton;
	private boolean firstRun;
	ListView listView;
	private Animation backAnim;
	private Animation backExitAnim;
	LinearLayout loadingView;
	String title;
	MyViewFlipper viewFlipper;
	private LinearLayout headLayout;
	private TextView titleText;
	Animation enterAnim;
	Animation exitAnim;
	Thread loadThread;
	
	
	public RankScreen(Context context, PageConfig pageConfig,
			MyViewFlipper viewFlipper, Handler handler) {
		this.context = context;
		this.viewFlipper = viewFlipper;
		this.dataLoader = new AlbumFetcher();
		id = pageConfig.id;
		tabKey = pageConfig.titleKey;
		// firstRun is set true just before its only test, so the title-bar branch always runs
		// during construction.
		firstRun = true;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.rank, null);
		viewFlipper.addView(view);
		headLayout = (LinearLayout)view.findViewById(R.id.rank_titlebar);
		
		title = this.context.getString(AppUtil.getStringId(tabKey));
		// settingButton and titleText are assigned only inside this branch and are used right
		// after it, so the branch must run before those calls.
		if(firstRun) {
			View titleBar = this.inflater.inflate(R.layout.more_titlebar, null);
			headLayout.addView(titleBar);
			titleText = (TextView)titleBar.findViewById(R.id.more_title);
			settingButton = (ImageButton)titleBar.findViewById(R.id.more_setting);
			RelativeLayout backButton = (RelativeLayout)titleBar.findViewById(R.id.more_back);
			backButton.setOnClickListener(new RankBackClickListener(this));
		}
		settingButton.setOnClickListener(new RankSettingClickListener(this));
		titleText.setText(title);
		// enterAnim and exitAnim are loaded again further down; the later instances are the ones
		// kept.
		enterAnim = AnimationUtils.loadAnimation(this.context, R.anim.push_right_in);
		exitAnim = AnimationUtils.loadAnimation(this.context, R.anim.push_right_out);

		loadingView = (LinearLayout)view.findViewById(R.id.rank_loading);
		// backAnim and backExitAnim hold the left-push pair for the opposite direction.
		backAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.push_left_in);
		backExitAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.push_left_out);
		enterAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.push_right_in);
		exitAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.push_right_out);
		listView = (ListView) view.findViewById(R.id.rank_list);
		listView.setOnItemClickListener(new RankItemClickListener(this));
		// The load thread is created here and not started until start is called.
		loadThread = new RankLoadThread(this);
	}
	
	@Override
	public void start() {
			if (loadThread != null) {
				// Starting only from NEW keeps a second start call from throwing.
				if (loadThread.getState().equals(Thread.State.NEW)) {
					loadThread.start();
				}
			}
	}
}
