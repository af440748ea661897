/*
 * Shows an album's photos one per page in a pager, with a title and a scrolling description under
 * them and an action bar for back, thumbnails, original article, share and download. onCreate
 * reads the album from the intent extras or builds one from the title and url extras, creates the
 * views and animations, wires the listeners, then starts a PicSingleLoadThread. setupPager turns
 * the filled pictures list into the path list and the pager adapter. The thumbnail screen is
 * started for a result whose code, when it is a valid index, selects the page. The article button
 * either opens the entry screen or, when this screen was opened from one, just finishes.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.MyApp;
import cn.com.mm.bean.Album;
import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.bean.Article;
import cn.com.mm.log.Logger;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.phone.adapter.PicPagerAdapter;
import cn.com.mm.ui.daily.share.ShareDialog;
import cn.com.mm.ui.daily.view.DailyTouchView;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.uitz.R;
import cn.com.mm.util.ActivityHelper;
import cn.com.mm.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PicSingleAct extends Activity implements View.OnClickListener {

	String title;
	/**
	 * AlbumPhoto entries for the pager; setupPager, onActivityResult and the share action read it.
	 */
	List pictures = new ArrayList();
	private View touchContainer;
	RelativeLayout container;
	ProgressBar loadingBar;
	ViewPagerExt viewPager;
	PicPagerAdapter pagerAdapter;
	Album article;
	ActivityHelper activityHelper;
	Handler handler = new Handler();
	AlbumFetcher albumFetcher = new AlbumFetcher();
	private ImageLoader imageLoader;
	public static int picRequestCode = 201;
	/**
	 * Request code for the thumbnail screen; onActivityResult matches results against it.
	 */
	public int thumbRequestCode = 0;
	/**
	 * Photo paths in pager order, built by setupPager and handed to the thumbnail screen.
	 */
	public ArrayList picUrls = new ArrayList();
	int startIndex;
	/**
	 * Index of the photo the share action uses; it is checked against pictures before use.
	 */
	int currentPos = 0;
	public boolean controlsVisible = false;

	// 控件
	private View backView, thumbView, shareView, downloadView;
	private ImageView articleButton;
	private DailyTouchView touchView;
	TextView titleView, descView;
	int statusBarHeight;
	/**
	 * fromArticle comes from the flag extra and fromEntry from the entry_to_pic extra; together
	 * they decide what the article button does.
	 */
	private boolean fromArticle, fromEntry = false;
	private DensityUtil dimenUtil;
	public int screenHeight;
	private Animation slideInFromTop, slideOutToTop, slideOutToBottom,
			slideInFromBottom, fadeInAnim, fadeOutAnim;
	private String linkId;
	private int screenWidth;
	Configuration config;
	DisplayMetrics metrics;

	private ProgressBar touchProgress;

	private ViewPager.OnPageChangeListener pageChangeListener = new PicSinglePageChangeListener(this);// 页面监听

	
	/**
	 * Runs only when pictures holds photos. It appends each photo's path to picUrls so that index
	 * i in picUrls matches page i, builds the pager adapter, attaches the page-change and touch
	 * listeners, then posts a runnable to the Handler.
	 */
	final void setupPager() {
		if (pictures != null && !pictures.isEmpty()) {
			for (AlbumPhoto albumPhoto : (List<AlbumPhoto>) pictures) {
				String path = albumPhoto.getPath();
				picUrls.add(path);
			}
			pagerAdapter = new PicPagerAdapter(this, pictures, viewPager,
					handler, new PicSinglePagerCallback(this));
			viewPager.setOnPageChangeListener(pageChangeListener);
			// 处理图片图片单例界面左右滑动的手势事件
			viewPager.setOnTouchListener(new PicSinglePagerTouchListener(this));

			handler.post(new PicSinglePagerRunnable(this));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The thumbnail screen's result code is a page index. It returns -1 on back, which fails
		// the range check and keeps the current page. The article screen's codes are no index.
		if (requestCode == thumbRequestCode) {
			if (resultCode >= 0 && resultCode < pictures.size())
				viewPager.setCurrentItem(resultCode, false);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this.backView) {
			this.finish();
			overridePendingTransition(R.anim.stand, R.anim.down_reduce);
		} else if (v == thumbView) {
			// 显示图片序列
			if (picUrls == null || picUrls.isEmpty())
				return;
			// The paths go under the thumbnail class's name as the key, and the screen is started
			// with thumbRequestCode so that onActivityResult can move the pager.
			String title = article.getTitle();
			Intent intent = new Intent(this, PicThumbAct.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList(PicThumbAct.class.getName(), picUrls);
			bundle.putString("title", title);
			intent.putExtras(bundle);
			this.startActivityForResult(intent, thumbRequestCode);
			overridePendingTransition(R.anim.push_left_in, R.anim.stand);
		} else if (v == articleButton) {
			// When opened from the entry screen, finishing returns to it; otherwise the entry
			// screen is opened only if the flag extra was set and the album's article has a
			// non-empty url.
			if (fromEntry) {
				// 返回到原文界面
				this.finish();
				overridePendingTransition(R.anim.stand, R.anim.down_reduce);
			} else {
				if (article != null && (fromArticle)) {
					Article artic = article.getArticle();
					if (artic == null)
						return;
					String cid = artic.getUrl();
					if (cid != null && !cid.equals("")) {
						// 浏览原文界面
						Intent intent = new Intent(this, DailyEntryActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("url", cid);
						String clazzNmae = Article.class.getName();
						String from = artic.getFrom();
						String src = artic.getSource();
						if (from != null && src != null){
							artic.setFrom(from);
							artic.setSource(src);
						}
						// The entry screen gets a one-element article list starting at index 0,
						// plus a marker that it was opened from here.
						bundle.putInt("pageIndex", 0);
						ArrayList list = new ArrayList();
						list.add(artic);
						bundle.putSerializable("article_list", list);
						bundle.putString("BACK_TEXT",getString(R.string.back));
						bundle.putBoolean("pic_to_entry", true);
						intent.putExtras(bundle);
						this.startActivityForResult(intent, DailyEntryActivity.requestCode);
						overridePendingTransition(R.anim.push_left_in, R.anim.stand);
					}
				}
			}
		} else if (v == shareView) {
			// currentPos and the photo at it are checked before reading. The photo url is passed
			// as both link and image, and the fallback text stays only when article is null.
			if (pictures != null && currentPos >= 0 && currentPos < pictures.size() && pictures.get(currentPos) != null){
				String url = ((AlbumPhoto)pictures.get(currentPos)).getUrl();
				String text = "分享图片";
				if (article != null)
					text = ((AlbumPhoto)pictures.get(currentPos)).getText();
				ShareDialog share = new ShareDialog(this);
				share.showShareDialog(text, url, url, 1, linkId);
			}
		} else if (v == downloadView) {
			// The download runnable runs on a thread of its own rather than the main thread.
			new Thread(new PicSingleDownloadRunnable(this)).start();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the latest configuration in config, replacing the one read in onCreate.
		this.config = newConfig;
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.info("当前屏幕为横屏");
		} else {
			Logger.info("当前屏幕为竖屏");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isLargeScreen())
			setContentView(R.layout.daily_pic_single_1280x720);
		else
			setContentView(R.layout.daily_pic_single);
		// Offsets are fractions of the view's own size: this one moves from one height above its
		// place down to it in 150 ms, and the other three slide out upward, in from below and out
		// downward the same way.
		slideInFromTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		slideInFromTop.setDuration(150);

		slideOutToTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f);
		slideOutToTop.setDuration(150);

		slideInFromBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		slideInFromBottom.setDuration(150);

		slideOutToBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		slideOutToBottom.setDuration(150);

		// The fades take 700 ms, from fully transparent to opaque and back.
		fadeInAnim = new AlphaAnimation(0f, 1f);
		fadeInAnim.setDuration(700);
		fadeOutAnim = new AlphaAnimation(1f, 0f);
		fadeOutAnim.setDuration(700);

		activityHelper = new ActivityHelper(this);
		imageLoader = new ImageLoader();
		metrics = this.getResources().getDisplayMetrics();// 得到屏幕宽度
		dimenUtil = new DensityUtil(this);
		this.config = getResources().getConfiguration();
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Rect frame = new Rect();
		// The status bar height is taken as the top edge of the window's visible frame.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String clazzName = PicSingleAct.class.getName();
			// The album is stored in the extras under this class's name as the key.
			if (extras.get(clazzName) != null)
				article = (Album) extras.get(clazzName);
		}

		//防止外部没有调用时出现空另外数据数实例对象
		if (article == null) {
			// Without an album, one is built from the title and url extras and the share link id
			// comes from the linkid extra; with one, the link id comes from its article.
			article = new Album("", intent.getStringExtra("title"),
					intent.getStringExtra("url"), "", null);
			// 分享
			linkId = intent.getStringExtra("linkid");
		} else {
			linkId = article.getArticle().getLinkId();
		}

		
		startIndex = intent.getIntExtra("pic_index", 0);// 图片起始显示位置
		// Unlike the album lookup above, this reads extras without a null check, so the intent is
		// expected to carry extras.
		fromArticle = extras.getBoolean("flag");
		fromEntry = intent.getBooleanExtra("entry_to_pic",
				false);

		container = (RelativeLayout) findViewById(R.id.container_view);
		backView = findViewById(R.id.back_action_view);
		thumbView = findViewById(R.id.thumb_action_view);
		articleButton = (ImageView) findViewById(R.id.article_action_view);
		shareView = findViewById(R.id.share_action_view);
		downloadView = findViewById(R.id.download_action_view);
		viewPager = ((ViewPagerExt) findViewById(R.id.myViewGroup));

		loadingBar = ((ProgressBar) findViewById(R.id.scrollview_load));
		touchContainer = findViewById(R.id.touch_container);
		touchView = (DailyTouchView) findViewById(R.id.touch);
		touchProgress = (ProgressBar) findViewById(R.id.touch_progress);

		// 设置图片标题
		titleView = new TextView(this);
		// The id lets descView be laid out below the title.
		titleView.setId(R.id.pic_single_title);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setTextColor(Color.BLACK);
		titleView.setLines(1);
		if (MyApp.isLargeScreen()) {
			// The top margin is the screen width plus an offset, which places the title below a
			// square area as wide as the screen; for example, a 720-pixel-wide large screen gives
			// a 760-pixel top margin.
			params.setMargins(dimenUtil.toLargePx(22),
					this.metrics.widthPixels + 40, dimenUtil.toLargePx(22), 0);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					dimenUtil.toLargePx(18));
		} else {
			params.setMargins(dimenUtil.toPx(33),
					this.metrics.widthPixels + dimenUtil.toPx(30),
					dimenUtil.toPx(33), 0);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					dimenUtil.toPx(28));
		}
		titleView.setLayoutParams(params);
		container.addView(titleView);

		// 图片简述
		descView = new TextView(this);
		RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The description fills the space between the title and the bottom action bar.
		descParams.addRule(RelativeLayout.BELOW, R.id.pic_single_title);
		descParams.addRule(RelativeLayout.ABOVE, R.id.bottom_action_views);
		descView.setGravity(Gravity.LEFT | Gravity.TOP);
		descView.setTextColor(Color.BLACK);
		if (MyApp.isLargeScreen()) {
			descParams.setMargins(dimenUtil.toLargePx(22), 30,
					dimenUtil.toLargePx(22), 0);
			descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					dimenUtil.toLargePx(13));
		} else {
			descParams.setMargins(dimenUtil.toPx(33),
					dimenUtil.toPx(20), dimenUtil.toPx(33), 0);
			descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					dimenUtil.toPx(20));
		}
		descView.setLayoutParams(descParams);
		// Lets a description longer than that space scroll inside the view.
		descView.setMovementMethod(new ScrollingMovementMethod());
		container.addView(descView);

		backView.setOnClickListener(this);
		thumbView.setOnClickListener(this);
		articleButton.setOnClickListener(this);
		shareView.setOnClickListener(this);
		downloadView.setOnClickListener(this);
		titleView.setOnTouchListener(new PicSingleTitleTouchListener(this));
		descView.setOnTouchListener(new PicSingleDescTouchListener(this));
		// The load thread starts only after every view and listener above is in place.
		new PicSingleLoadThread(this).start();

		// The article button is enabled only when the album's article has a non-empty url. Coming
		// from the entry screen always enables it, since pressing it then just finishes.
		boolean hasarticle = false;
		Article artic = article.getArticle();
		if (artic != null && (artic.getUrl() != null)
				&& (!artic.getUrl().equals(""))) {
			hasarticle = true;
			this.articleButton.setImageResource(R.drawable.daily_article_gray);
			this.articleButton.setEnabled(true);
			this.articleButton.setFocusable(true);
		}
		if (!hasarticle) {
			this.articleButton.setImageResource(R.drawable.daily_article_no_gray);
			this.articleButton.setEnabled(false);
			this.articleButton.setFocusable(false);
		}

		if (fromEntry) {
			this.articleButton.setImageResource(R.drawable.daily_article_gray);
			this.articleButton.setEnabled(true);
			this.articleButton.setFocusable(true);
		}

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes with the close animation; repeated key events go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.stand, R.anim.down_reduce);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
