/*
 * Hosts the main screen as an ActivityGroup: a left menu panel and a right panel whose content is
 * the decor view of an embedded child activity, swapped inside slidingView as the user picks menu
 * entries. Dragging moves the right panel's left margin through scrollBy, and on release
 * closeScroll hands the finish to SlideAnimTask, choosing the direction from fling speed or the
 * half-way point. Most menu clicks first start ShowMaskTask and then, 300 ms later on the shared
 * handler, post a runnable that opens the chosen page; search swaps the page at once. The slide
 * flags are public static, so code outside this class can read and write them. onCreate also
 * detects a first launch or a changed version, starts favorite syncing, and registers a broadcast
 * receiver that onDestroy unregisters.
 */
package cn.com.mm.ui.daily.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.mm.MyApp;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.uitz.R;
import cn.com.mm.util.AppHelper;
import cn.com.mm.ui.daily.AppLogger;
import cn.com.mm.ui.daily.update.AppUpdater;
import cn.com.mm.ui.daily.update.FavoriteSync;
import cn.com.mm.ui.daily.view.SlidingView;

import java.util.HashMap;

public class MainActivity_daily extends ActivityGroup implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Static, so one value is shared by every instance and survives recreating this activity in
	 * the same process; onCreate resets it to false, and closeScroll reads it to pick the slide
	 * direction.
	 */
	public static boolean isMenuOpen = false;
	/**
	 * Set true by scrollBy while a drag moves the panel, and false again when the margin reaches
	 * either bound or a new touch begins.
	 */
	public static boolean isScrolling = false;
	public static boolean canSlide = true;
	/**
	 * When false, closeScroll does nothing, so a released drag leaves the panel wherever scrollBy
	 * put it.
	 */
	public static boolean slideEnabled = true;

	LinearLayout layoutLeft;
	LinearLayout layoutRight;
	SlidingView slidingView;

	/**
	 * Width of the left menu and the right panel's largest left margin, set in onCreate to two
	 * thirds of the screen width, e.g. 720 px on a 1080 px screen; zero until then.
	 */
	int slideWidth = 0;
	private String tag = "MainActivity_daily";
	private boolean firstStart = true;
	private boolean isLoading = false;
	/**
	 * Bound to the looper of the thread that constructs the activity, the main thread, so the
	 * posted page switches and first-run steps run on the UI thread in posting order.
	 */
	Handler handler = new Handler();
	long startTime = 0;

	private GestureDetector gestureDetector;
	/**
	 * Decor view of the embedded child activity currently shown in slidingView; search removes it
	 * before adding the next one.
	 */
	View currentView;
	View coverView;

	/**
	 * Raw screen coordinates: touchX is the latest move, downX the anchor of the last applied
	 * scroll, firstX the gesture's start. downX and firstX use 0 to mean unset, so a touch exactly
	 * at x = 0 is treated as unset.
	 */
	float touchX = 0;
	float touchY = 0;
	float downX = 0;
	float downY = 0;
	float firstX = 0;
	float startY = 0;

	/**
	 * Millisecond timestamps used to apply scrolling only to moves more than 10 ms apart.
	 */
	long moveTime = 0;
	long lastMoveTime = 0;
	float scrollDelta;
	/**
	 * Obtained lazily on the first move after an anchor exists, and recycled on ACTION_UP; null
	 * between gestures.
	 */
	private VelocityTracker velocityTracker;
	private int velocityX;

	ImageView searchButton;
	EditText searchKeyword;
	TextView homePageButton;
	TextView hotspotButton;
	TextView dailySuggestButton;
	TextView galleryButton;
	TextView activityButton;
	TextView priorButton;
	TextView favoriteButton;
	TextView registerLoginButton;
	TextView settingButton;

	TextView newsText;

	RelativeLayout newsActionRl;
	ImageView newsActionIv;
	LinearLayout newsSubclass;
	TextView newsFeature;
	TextView newsSpecialColumn;
	TextView newsBusiness;
	TextView newsEntertainment;
	TextView newsTechnology;
	TextView newsSports;
	TextView newsEnvironment;

	TextView cultureText;

	RelativeLayout cultureActionRl;
	ImageView cultureActionIv;
	LinearLayout cultureSubclass;
	TextView cultureFeature;
	TextView cultureSpecialColumn;
	TextView cultureFilm;
	TextView cultureMusic;
	TextView cultureReading;
	TextView cultureSite;
	TextView cultureArt;
	TextView cultureWeekendSuggest;

	TextView fashionText;

	RelativeLayout fashionActionRl;
	ImageView fashionActionIv;
	LinearLayout fashionSubclass;
	TextView fashionFeature;
	TextView fashionSpecialColumn;
	TextView fashionDress;
	TextView fashionCosmetology;
	TextView fashionPast;

	TextView lifeText;

	RelativeLayout lifeActionRl;
	ImageView lifeActionIv;
	LinearLayout lifeSubclass;
	TextView lifeFeature;
	TextView lifeSpecialColumn;
	TextView lifeFood;
	TextView lifeTravel;
	TextView lifeDesign;
	TextView lifeCar;
	TextView lifeJapan;
	TextView lifeWineshop;

	private AlbumFetcher dataRequest;
	AppHelper appHelper;
	AppUpdater updater;
	private FavoriteSync favoriteSync;

	SlidingMenuReceiver slidingMenuReceiver;

	/**
	 * The page switch is not done inside the click: ShowMaskTask is started with 30, and a
	 * runnable that receives this activity and the title is posted 300 ms later on handler.
	 */
	private void openCategory(String title) {
		new ShowMaskTask(this).execute(30);
		handler.postDelayed(new OpenPageRunnable(this, title), 300);
	}

	/**
	 * Same pattern as openCategory, but the runnable also receives a fixed URL for the page.
	 */
	private void openPage(String title, String url) {
		new ShowMaskTask(this).execute(30);
		handler.postDelayed(new OpenPageWithUrlRunnable(this, title, url), 300);
	}

	/**
	 * Switches the page immediately rather than after a delay. It starts SlideAnimTask with -30,
	 * replaces currentView with the decor view of a new CategoryActivity that carries the search
	 * extras, and then records the keyword with both analytics libraries.
	 */
	final void search(String keyword) {
		new SlideAnimTask(this).execute(-30);
		slidingView.removeView(currentView);
		Intent intent =new Intent(MainActivity_daily.this, CategoryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		 intent.putExtra("title", getString(R.string.search));
		 // Uri.encode escapes the keyword for the query string; for example, a space becomes %20
		 // and non-ASCII text becomes UTF-8 percent escapes.
		 intent.putExtra("url", "http://www.magazine.example/api_app_ios_120.php?action=search&app_version=130&q="+Uri.encode(keyword));
		 intent.putExtra("isSubType", true);
		 intent.putExtra("issearch", true);
		
		// The child id is the search title plus the keyword, so each distinct keyword gets its own
		// id in the local activity manager.
		currentView = getLocalActivityManager().startActivity(getString(R.string.search)+keyword,
				intent).getDecorView();
		// Index 0 draws the page before, and so under, any other children of slidingView, as
		// onCreate does for the home page.
		slidingView.addView(currentView, 0);
		com.google.analytics.tracking.android.EasyTracker.getInstance().setContext(MainActivity_daily.this);
		com.google.analytics.tracking.android.EasyTracker.getTracker().sendView("搜索/" + keyword);
		HashMap<String, String> searchMap = new HashMap<String, String>();
		searchMap.put("search", keyword);
		
		com.umeng.analytics.MobclickAgent.onEvent(this, "Search", searchMap);
	}

	/**
	 * Passes a title and a query; the callers build queries such as section name, a space and item
	 * name, or two terms joined by %7C.
	 */
	private void openSubCategory(String title, String query) {
		new ShowMaskTask(this).execute(30);
		handler.postDelayed(new OpenSubCategoryRunnable(this, title, query),
				300);
	}

	/**
	 * Moves the right panel by changing its left margin. delta is downX - touchX from onTouch, so
	 * dragging right gives a negative delta and a larger margin; e.g. margin 200 with the finger
	 * moving from 500 to 460 gives delta 40 and margin 160. The result is clamped to [-10,
	 * slideWidth].
	 */
	public final void scrollBy(float delta) {
		AppLogger.log(tag + " doScrolling:" + delta);
		isScrolling = true;
		scrollDelta = delta;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutRight
				.getLayoutParams();
		layoutParams.leftMargin = (int) (layoutParams.leftMargin - scrollDelta);

		// Clamping keeps the margin in range however large a single throttled move is; e.g. delta
		// 900 from margin 100 stops at -10 rather than -800.
		if (layoutParams.leftMargin <= -10) {
			isScrolling = false;
			layoutParams.leftMargin = -10;
		} else if (layoutParams.leftMargin >= slideWidth) {
			isScrolling = false;
			layoutParams.leftMargin = slideWidth;
		}

		// Setting the params back is what applies the new margin; layoutLeft is invalidated so the
		// menu behind it redraws as well.
		layoutRight.setLayoutParams(layoutParams);
		layoutLeft.invalidate();
		AppLogger.log(tag + " doScrolling layoutParams.leftMargin:"
				+ layoutParams.leftMargin);

		//菜单滑动的时候收起手机键盘
		try {
			// getCurrentFocus returns null when nothing has focus. The resulting exception is
			// caught and printed, so the scroll that was already applied stands.
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			searchKeyword.clearFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finishes a released drag with SlideAnimTask. slideStep is +30 when the menu is closed and
	 * -30 when it is open, the step toward the other state; the negated step returns to the
	 * current state. A fling (isAnimate true) always uses slideStep. Otherwise position decides:
	 * with slideWidth 720 and the menu closed, margin 300 (<= 360) slides back with -30, while
	 * margin 400 goes on with +30.
	 */
	public final void closeScroll(boolean isAnimate) {
		AppLogger.log(tag + " doCloseScroll");

		if (slideEnabled) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutRight
					.getLayoutParams();

			int slideStep = 30;

			if (isMenuOpen) {
				slideStep = -30;
			}

			// 未快速滑动时，按当前位置是否过半决定滑回还是滑开
			if (!isAnimate
					&& ((!isMenuOpen && layoutParams.leftMargin <= slideWidth / 2)
					|| (isMenuOpen && layoutParams.leftMargin >= slideWidth / 2))) {
				new SlideAnimTask(this).execute(-slideStep);
			} else {
				new SlideAnimTask(this).execute(slideStep);
			}
		}
	}

	/**
	 * Dispatches every click registered in onCreate by view id. Most entries go through
	 * openCategory, openSubCategory or openPage. The four *_action_rl rows only expand or collapse
	 * their own sub-list. The remaining entries post their own runnable after ShowMaskTask with
	 * the same 300 ms delay.
	 */
	@Override
	public void onClick(View v) {

		//菜单滑动的时候收起手机键盘 
		try {
			// The keyboard is hidden and the keyword field loses focus before any click is
			// handled; a null focus is absorbed by the catch, as in scrollBy.
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			searchKeyword.clearFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (v.getId()) {

		// 检索
		case R.id.search_btn:
			String keyword = searchKeyword.getText().toString();

			// Only the exact empty string is rejected; the text is not trimmed, so a keyword of
			// spaces is searched as it is.
			if (!"".equals(keyword)) {
				search(keyword);
			} else {
				Toast no_keyword_toast = Toast.makeText(this,
						R.string.can_not_be_null, Toast.LENGTH_LONG);
				no_keyword_toast.setGravity(Gravity.CENTER, 0, 0);
				no_keyword_toast.show();
			}
			break;

		// 首页
		case R.id.home_page:
			new ShowMaskTask(this).execute(30);
			handler.postDelayed(new HomePageRunnable(this), 300);
			break;

		// 头条
		case R.id.hotspot:
			new ShowMaskTask(this).execute(30);
			handler.postDelayed(new MainSwitchHotspotTask(this), 300);
			break;

		// 每日之选
		case R.id.daily_suggest:
			openCategory(getString(R.string.sliding_menu_daily_suggest));
			break;

			// 美女图集
		case R.id.gallery:
			new ShowMaskTask(this).execute(30);
			handler.postDelayed(new GalleryRunnable(this), 300);
			break;

		// 活动预告
		case R.id.activity:
			openSubCategory(getString(R.string.sliding_menu_activity_suggest),
					getString(R.string.sliding_menu_week_activity_suggest));
			break;

		// ---------------------------------------------------------------------

		// 新闻
		case R.id.news_action_rl:
			// Opening one section collapses the other three and resets their icons to plus, so
			// only this sub-list is left open; collapsing changes only this section.
			if (newsSubclass.getVisibility() == View.GONE) {
				newsSubclass.setVisibility(View.VISIBLE);
				newsActionIv.setImageResource(R.drawable.daily_icon_minus);

				cultureSubclass.setVisibility(View.GONE);
				cultureActionIv.setImageResource(R.drawable.daily_icon_plus);

				fashionSubclass.setVisibility(View.GONE);
				fashionActionIv.setImageResource(R.drawable.daily_icon_plus);

				lifeSubclass.setVisibility(View.GONE);
				lifeActionIv.setImageResource(R.drawable.daily_icon_plus);
			} else {
				newsSubclass.setVisibility(View.GONE);
				newsActionIv.setImageResource(R.drawable.daily_icon_plus);
			}
			break;

		case R.id.news_text:
			// The section title row opens the whole section through its own fixed URL instead of a
			// category name.
			openPage(getString(R.string.sliding_menu_news),
					"http://www.magazine.example/api_app_ios_300.php?action=news");
			break;

		case R.id.news_feature:
			openSubCategory(getString(R.string.sliding_menu_feature),
					getString(R.string.sliding_menu_news) + " "
							+ getString(R.string.sliding_menu_feature));
			break;

		case R.id.news_special_column:
			openSubCategory(getString(R.string.sliding_menu_special_column),
					getString(R.string.sliding_menu_news) + " "
							+ getString(R.string.sliding_menu_special_column));
			break;

		case R.id.news_business:
			openCategory(getString(R.string.sliding_menu_business));
			break;

		case R.id.news_entertainment:
			// %7C is the URL-encoded '|', so the query carries two terms in one string.
			openSubCategory(
					getString(R.string.sliding_menu_entertainment),
					getString(R.string.sliding_menu_star) + "%7C"
							+ getString(R.string.sliding_menu_entertainment));
			break;

		case R.id.news_technology:
			openCategory(getString(R.string.sliding_menu_technology));
			break;

		case R.id.news_sports:
			openCategory(getString(R.string.sliding_menu_sports));
			break;

		case R.id.news_environment:
			openCategory(getString(R.string.sliding_menu_environment));
			break;

		// ---------------------------------------------------------------------

		// 文化
		case R.id.culture_action_rl:
			if (cultureSubclass.getVisibility() == View.GONE) {
				cultureSubclass.setVisibility(View.VISIBLE);
				cultureActionIv.setImageResource(R.drawable.daily_icon_minus);

				newsSubclass.setVisibility(View.GONE);
				newsActionIv.setImageResource(R.drawable.daily_icon_plus);

				fashionSubclass.setVisibility(View.GONE);
				fashionActionIv.setImageResource(R.drawable.daily_icon_plus);

				lifeSubclass.setVisibility(View.GONE);
				lifeActionIv.setImageResource(R.drawable.daily_icon_plus);
			} else {
				cultureSubclass.setVisibility(View.GONE);
				cultureActionIv.setImageResource(R.drawable.daily_icon_plus);
			}
			break;

		case R.id.culture_text:
			openPage(getString(R.string.sliding_menu_culture),
					"http://www.magazine.example/api_app_ios_300.php?action=culture");
			break;

		case R.id.culture_feature:
			openSubCategory(getString(R.string.sliding_menu_feature),
					getString(R.string.sliding_menu_culture) + " "
							+ getString(R.string.sliding_menu_feature));
			break;

		case R.id.culture_special_column:
			openSubCategory(getString(R.string.sliding_menu_special_column),
					getString(R.string.sliding_menu_culture) + " "
							+ getString(R.string.sliding_menu_special_column));
			break;

		case R.id.culture_film:
			openCategory(getString(R.string.sliding_menu_film));
			break;

		case R.id.culture_music:
			openCategory(getString(R.string.sliding_menu_music));
			break;

		case R.id.culture_reading:
			openCategory(getString(R.string.sliding_menu_reading));
			break;

		case R.id.culture_site:
			openCategory(getString(R.string.sliding_menu_site));
			break;

		case R.id.culture_art:
			openCategory(getString(R.string.sliding_menu_art));
			break;

		case R.id.culture_weekend_suggest:
			openCategory(getString(R.string.sliding_menu_weekend_suggest));
			break;

		// ---------------------------------------------------------------------

		// 流行
		case R.id.fashion_action_rl:
			if (fashionSubclass.getVisibility() == View.GONE) {
				fashionSubclass.setVisibility(View.VISIBLE);
				fashionActionIv.setImageResource(R.drawable.daily_icon_minus);

				cultureSubclass.setVisibility(View.GONE);
				cultureActionIv.setImageResource(R.drawable.daily_icon_plus);

				newsSubclass.setVisibility(View.GONE);
				newsActionIv.setImageResource(R.drawable.daily_icon_plus);

				lifeSubclass.setVisibility(View.GONE);
				lifeActionIv.setImageResource(R.drawable.daily_icon_plus);
			} else {
				fashionSubclass.setVisibility(View.GONE);
				fashionActionIv.setImageResource(R.drawable.daily_icon_plus);
			}
			break;

		case R.id.fashion_text:
			openPage(getString(R.string.sliding_menu_fashion),
					"http://www.magazine.example/api_app_ios_300.php?action=style");
			break;

		case R.id.fashion_feature:
			openSubCategory(getString(R.string.sliding_menu_feature),
					getString(R.string.sliding_menu_fashion) + " "
							+ getString(R.string.sliding_menu_feature));
			break;

		case R.id.fashion_special_column:
			openSubCategory(getString(R.string.sliding_menu_special_column),
					getString(R.string.sliding_menu_fashion) + " "
							+ getString(R.string.sliding_menu_special_column));
			break;

		case R.id.fashion_dress:
			openCategory(getString(R.string.sliding_menu_dress));
			break;

		case R.id.fashion_cosmetology:
			openCategory(getString(R.string.sliding_menu_cosmetology));
			break;

		case R.id.fashion_past:
			openCategory(getString(R.string.sliding_menu_past));
			break;

		// ---------------------------------------------------------------------

		// 生活
		case R.id.life_action_rl:
			if (lifeSubclass.getVisibility() == View.GONE) {
				lifeSubclass.setVisibility(View.VISIBLE);
				lifeActionIv.setImageResource(R.drawable.daily_icon_minus);

				fashionSubclass.setVisibility(View.GONE);
				fashionActionIv.setImageResource(R.drawable.daily_icon_plus);

				cultureSubclass.setVisibility(View.GONE);
				cultureActionIv.setImageResource(R.drawable.daily_icon_plus);

				newsSubclass.setVisibility(View.GONE);
				newsActionIv.setImageResource(R.drawable.daily_icon_plus);
			} else {
				lifeSubclass.setVisibility(View.GONE);
				lifeActionIv.setImageResource(R.drawable.daily_icon_plus);
			}
			break;

		case R.id.life_text:
			openPage(getString(R.string.sliding_menu_life),
					"http://www.magazine.example/api_app_ios_300.php?action=life");
			break;

		case R.id.life_feature:
			openSubCategory(getString(R.string.sliding_menu_feature),
					getString(R.string.sliding_menu_life) + " "
							+ getString(R.string.sliding_menu_feature));
			break;

		case R.id.life_special_column:
			openSubCategory(getString(R.string.sliding_menu_special_column),
					getString(R.string.sliding_menu_life) + " "
							+ getString(R.string.sliding_menu_special_column));
			break;

		case R.id.life_food:
			// Same two-term form as the entertainment entry.
			openSubCategory(getString(R.string.sliding_menu_food),
					getString(R.string.sliding_menu_food) + "%7C"
							+ getString(R.string.sliding_menu_drink));
			break;

		case R.id.life_travel:
			openCategory(getString(R.string.sliding_menu_travel));
			break;

		case R.id.life_design:
			openCategory(getString(R.string.sliding_menu_design));
			break;

		case R.id.life_car:
			openCategory(getString(R.string.sliding_menu_car));
			break;

		case R.id.life_japan:
			openCategory(getString(R.string.sliding_menu_japan));
			break;

		case R.id.life_wineshop:
			openCategory(getString(R.string.sliding_menu_wineshop));
			break;

		// ---------------------------------------------------------------------

		// 最新作品
		case R.id.prior:
			new ShowMaskTask(this).execute(30);
			handler.postDelayed(new PriorRunnable(this), 300);
			break;

		// 收藏
		case R.id.favorite:
			new ShowMaskTask(this).execute(30);
			handler.postDelayed(new MainSwitchFavoriteTask(this), 300);
			break;

		// 登录/注册
		case R.id.register_login:
			new ShowMaskTask(this).execute(30);
			handler.postDelayed(new RegisterLoginRunnable(this), 300);
			break;

		// 设置
		case R.id.setting:
			new ShowMaskTask(this).execute(30);
			handler.postDelayed(new SettingRunnable(this), 300);
			break;
		}
	}

	/**
	 * Order matters here. The layout must be set before any findViewById, slideWidth before the
	 * width params and the first-run slide, and dataRequest before FavoriteSync, which receives
	 * it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(MyApp.isHighResolution())
			setContentView(R.layout.daily_activity_main_1280x720);
		else
			setContentView(R.layout.daily_activity_main);
		// Static, so a value left by an earlier instance in the same process is cleared here.
		isMenuOpen = false;

		layoutLeft = (LinearLayout) findViewById(R.id.layout_left);
		layoutRight = (LinearLayout) findViewById(R.id.layout_right);

		slidingView = (SlidingView) findViewById(R.id.slidingView);
		coverView = findViewById(R.id.coverView);

		// Embeds HomePageAct as the first page under the id home; its decor view becomes
		// currentView.
		currentView = getLocalActivityManager().startActivity("home",
				new Intent(this, HomePageAct.class)).getDecorView();
		slidingView.addView(currentView, 0);
		slidingView.setSlidingCallback(new SlidingCallback(this));
		slidingView.setOnTouchListener(this);

		// gestureListener is a field initializer, so it is already set when onCreate runs;
		// long-press detection is turned off.
		gestureDetector = new GestureDetector(this.gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		slideWidth = MyApp.screenWidth * 2 / 3;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutLeft
				.getLayoutParams();
		layoutParams.width = slideWidth;
		layoutLeft.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams layoutParamsRight = (RelativeLayout.LayoutParams) layoutRight
				.getLayoutParams();
		// Ten pixels wider than the screen, so at scrollBy's -10 margin bound the panel spans from
		// x = -10 to the screen's right edge.
		layoutParamsRight.width = MyApp.screenWidth + 10;
		layoutRight.setLayoutParams(layoutParamsRight);

		LinearLayout.LayoutParams slidingParams = (LinearLayout.LayoutParams) slidingView
				.getLayoutParams();
		// Exactly the screen width, so the child page fills the screen whatever the panel's
		// margin.
		slidingParams.width = MyApp.screenWidth;
		slidingView.setLayoutParams(slidingParams);

		searchButton = (ImageView) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);
		searchKeyword = (EditText) findViewById(R.id.search_keyword);
		searchKeyword
				.setOnEditorActionListener(new SearchEditorActionListener(this));

		// 首页
		homePageButton = (TextView) findViewById(R.id.home_page);
		homePageButton.setOnClickListener(this);

		// 头条
		hotspotButton = (TextView) findViewById(R.id.hotspot);
		hotspotButton.setOnClickListener(this);

		// 每日之选
		dailySuggestButton = (TextView) findViewById(R.id.daily_suggest);
		dailySuggestButton.setOnClickListener(this);

		galleryButton = (TextView) findViewById(R.id.gallery);
		galleryButton.setOnClickListener(this);

		// 活动预告
		activityButton = (TextView) findViewById(R.id.activity);
		activityButton.setOnClickListener(this);

		// 新闻
		newsText = (TextView) findViewById(R.id.news_text);
		newsText.setOnClickListener(this);

		newsActionRl = (RelativeLayout) findViewById(R.id.news_action_rl);
		newsActionRl.setOnClickListener(this);
		newsActionIv = (ImageView) findViewById(R.id.news_action_iv);
		newsSubclass = (LinearLayout) findViewById(R.id.news_subclass);

		newsFeature = (TextView) findViewById(R.id.news_feature);
		newsFeature.setOnClickListener(this);

		newsSpecialColumn = (TextView) findViewById(R.id.news_special_column);
		newsSpecialColumn.setOnClickListener(this);

		newsBusiness = (TextView) findViewById(R.id.news_business);
		newsBusiness.setOnClickListener(this);

		newsEntertainment = (TextView) findViewById(R.id.news_entertainment);
		newsEntertainment.setOnClickListener(this);

		newsTechnology = (TextView) findViewById(R.id.news_technology);
		newsTechnology.setOnClickListener(this);

		newsSports = (TextView) findViewById(R.id.news_sports);
		newsSports.setOnClickListener(this);

		newsEnvironment = (TextView) findViewById(R.id.news_environment);
		newsEnvironment.setOnClickListener(this);

		// 文化
		cultureText = (TextView) findViewById(R.id.culture_text);
		cultureText.setOnClickListener(this);

		cultureActionRl = (RelativeLayout) findViewById(R.id.culture_action_rl);
		cultureActionRl.setOnClickListener(this);
		cultureActionIv = (ImageView) findViewById(R.id.culture_action_iv);
		cultureSubclass = (LinearLayout) findViewById(R.id.culture_subclass);

		cultureFeature = (TextView) findViewById(R.id.culture_feature);
		cultureFeature.setOnClickListener(this);

		cultureSpecialColumn = (TextView) findViewById(R.id.culture_special_column);
		cultureSpecialColumn.setOnClickListener(this);

		cultureFilm = (TextView) findViewById(R.id.culture_film);
		cultureFilm.setOnClickListener(this);

		cultureMusic = (TextView) findViewById(R.id.culture_music);
		cultureMusic.setOnClickListener(this);

		cultureReading = (TextView) findViewById(R.id.culture_reading);
		cultureReading.setOnClickListener(this);

		cultureSite = (TextView) findViewById(R.id.culture_site);
		cultureSite.setOnClickListener(this);

		cultureArt = (TextView) findViewById(R.id.culture_art);
		cultureArt.setOnClickListener(this);

		cultureWeekendSuggest = (TextView) findViewById(R.id.culture_weekend_suggest);
		cultureWeekendSuggest.setOnClickListener(this);

		// 流行
		fashionText = (TextView) findViewById(R.id.fashion_text);
		fashionText.setOnClickListener(this);

		fashionActionRl = (RelativeLayout) findViewById(R.id.fashion_action_rl);
		fashionActionRl.setOnClickListener(this);
		fashionActionIv = (ImageView) findViewById(R.id.fashion_action_iv);
		fashionSubclass = (LinearLayout) findViewById(R.id.fashion_subclass);

		fashionFeature = (TextView) findViewById(R.id.fashion_feature);
		fashionFeature.setOnClickListener(this);

		fashionSpecialColumn = (TextView) findViewById(R.id.fashion_special_column);
		fashionSpecialColumn.setOnClickListener(this);

		fashionDress = (TextView) findViewById(R.id.fashion_dress);
		fashionDress.setOnClickListener(this);

		fashionCosmetology = (TextView) findViewById(R.id.fashion_cosmetology);
		fashionCosmetology.setOnClickListener(this);

		fashionPast = (TextView) findViewById(R.id.fashion_past);
		fashionPast.setOnClickListener(this);

		// 生活
		lifeText = (TextView) findViewById(R.id.life_text);
		lifeText.setOnClickListener(this);

		lifeActionRl = (RelativeLayout) findViewById(R.id.life_action_rl);
		lifeActionRl.setOnClickListener(this);
		lifeActionIv = (ImageView) findViewById(R.id.life_action_iv);
		lifeSubclass = (LinearLayout) findViewById(R.id.life_subclass);

		lifeFeature = (TextView) findViewById(R.id.life_feature);
		lifeFeature.setOnClickListener(this);

		lifeSpecialColumn = (TextView) findViewById(R.id.life_special_column);
		lifeSpecialColumn.setOnClickListener(this);

		lifeFood = (TextView) findViewById(R.id.life_food);
		lifeFood.setOnClickListener(this);

		lifeTravel = (TextView) findViewById(R.id.life_travel);
		lifeTravel.setOnClickListener(this);

		lifeDesign = (TextView) findViewById(R.id.life_design);
		lifeDesign.setOnClickListener(this);

		lifeCar = (TextView) findViewById(R.id.life_car);
		lifeCar.setOnClickListener(this);

		lifeJapan = (TextView) findViewById(R.id.life_japan);
		lifeJapan.setOnClickListener(this);

		lifeWineshop = (TextView) findViewById(R.id.life_wineshop);
		lifeWineshop.setOnClickListener(this);

		// 最新作品
		priorButton = (TextView) findViewById(R.id.prior);
		priorButton.setOnClickListener(this);

		// 收藏
		favoriteButton = (TextView) findViewById(R.id.favorite);
		favoriteButton.setOnClickListener(this);

		// 登录/注册
		registerLoginButton = (TextView) findViewById(R.id.register_login);
		registerLoginButton.setOnClickListener(this);

		// 设置
		settingButton = (TextView) findViewById(R.id.setting);
		settingButton.setOnClickListener(this);

		appHelper = new AppHelper(this);
		// firstsp holds first_flag, which stays true until the first launch runs the else branch
		// below, and first_version, the version name last seen.
		SharedPreferences sp = getSharedPreferences("firstsp", MODE_PRIVATE);
		boolean first = sp.getBoolean("first_flag", true);
		// On later launches, a version name different from the stored one is saved, the panel is
		// slid by slideWidth, and FirstVersionRunnable runs 2 s later; with the same version
		// nothing happens.
		if (!first) {
			PackageManager packagemanager = this.getPackageManager();
			String packageName = this.getPackageName();
			// Stays null if the package lookup fails; null never equals the stored string, so the
			// version branch then runs.
			String currentVersion = null;
			try {
				PackageInfo packageInfo = packagemanager.getPackageInfo(
						packageName, 0);
				currentVersion = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String firstVersion = sp.getString("first_version", "");
			if (!firstVersion.equals(currentVersion)) {
				sp.edit().putString("first_version", currentVersion)
						.commit();
				new SlideAnimTask(this)
						.execute(slideWidth);
				handler.postDelayed(new FirstVersionRunnable(this), 2000);
			}
		} else {
			// On the first launch, it marks the flag done and records the version, then does the
			// same slide with FirstRunRunnable after 2 s.
			PackageManager packagemanager = this.getPackageManager();
			String packageName = this.getPackageName();
			String currentVersion = null;
			try {
				PackageInfo packageInfo = packagemanager.getPackageInfo(
						packageName, 0);
				currentVersion = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			sp.edit().putBoolean("first_flag", false)
					.putString("first_version", currentVersion).commit();
			
			new SlideAnimTask(this).execute(slideWidth);
			handler.postDelayed(new FirstRunRunnable(this), 2000);
		}

		dataRequest = new AlbumFetcher();
		favoriteSync = new FavoriteSync(this, dataRequest, handler);
		// Started once per onCreate, sharing this activity's fetcher and handler.
		favoriteSync.start();

		// The null check keeps a single receiver object per instance, and onDestroy unregisters
		// that same object.
		if (slidingMenuReceiver == null)
			slidingMenuReceiver = new SlidingMenuReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("action.sliding.menu.clicked");
		filter.addAction("action.show.login.view");
		filter.addAction("action.show.main.view");
		filter.addAction("action.show.sub.category.view");
		filter.addAction("action.show.category.view");
		registerReceiver(slidingMenuReceiver, filter);

		updater = new AppUpdater();

		// InitRunnable runs on a plain background thread, not through handler, so it does not
		// delay the UI thread.
		new Thread(new InitRunnable(this)).start();
		

		com.umeng.analytics.MobclickAgent.reportError(this, "Application");
		
		//按应用使用次数统计
		com.google.analytics.tracking.android.EasyTracker.getInstance().setContext(MainActivity_daily.this);
		com.google.analytics.tracking.android.EasyTracker.getTracker().sendEvent("Application", "应用使用", "应用启动", null);
		// Launch time in ms, taken after all setup has run.
		startTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; Android throws if this receiver was not
		// registered.
		unregisterReceiver(slidingMenuReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press shows the exit confirmation and consumes the key; repeats from
		// a held key fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			new AlertDialog.Builder(this)
					.setTitle("退出应用")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(R.string.ok, new ExitOkListener(this))
					.setNegativeButton(R.string.cancel,
							new ExitCancelListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Pairs with the analytics onResume call to bound the session.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Once the updater has set shouldExit, the activity finishes on returning to the
		// foreground; a null state skips the check.
		if (updater.state != null && updater.state.shouldExit) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		com.umeng.analytics.MobclickAgent.onResume(this);
		
		// Each return to the screen moves focus onto the search button, away from the keyword
		// field.
		searchButton.requestFocus();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Turns raw touches on slidingView into panel drags. It always returns true, so every event is
	 * consumed here.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				AppLogger.log(tag + " onTouch ACTION_DOWN: x:"
						+ event.getRawX() + " y:" + event.getRawY());

				// Anchor for the first scroll and start point for the fling distance check on
				// release.
				downX = event.getRawX();
				firstX = downX;
				lastMoveTime = System.currentTimeMillis();
				scrollDelta = 0;
				isScrolling = false;
				
				break;

			case MotionEvent.ACTION_UP:
				AppLogger.log(tag + " onTouch ACTION_UP: x:"
						+ event.getRawX() + " y:" + event.getRawY());
				
				if (velocityTracker != null) {
					final VelocityTracker velocityTracker = this.velocityTracker;
					// The 1000 unit gives velocity in pixels per second.
					velocityTracker.computeCurrentVelocity(1000);
					velocityX = (int) velocityTracker.getXVelocity();
					AppLogger.log(tag + " onTouch velocityX=" + velocityX);
					// A fling needs more than 100 px/s in either direction and more than 20 px of
					// travel from firstX; e.g. 350 px/s over 60 px calls closeScroll(true), while
					// a slow or short release lets position decide.
					if ((velocityX > 100 || velocityX < -100) &&  Math.abs(firstX - event.getRawX()) > 20){
						closeScroll(true);
					} else {
						closeScroll(false);
					}
					if (this.velocityTracker != null) {
						this.velocityTracker.recycle();
						this.velocityTracker = null;
					}
				} else {
					// No move was tracked, e.g. a plain tap, so position decides.
					closeScroll(false);
				}

				// Back to the 0 unset marker for the next gesture.
				downX = 0;
				touchX = 0;
				firstX = 0;
				break;

			case MotionEvent.ACTION_MOVE:
				touchX = event.getRawX();
				touchY = event.getRawY();

				// Covers a move that arrives without a preceding ACTION_DOWN.
				if (firstX == 0)
					firstX = touchX;

				moveTime = System.currentTimeMillis();

				// With no anchor, this move only sets one and is neither scrolled nor tracked.
				if (downX == 0) {
					downX = touchX;
					lastMoveTime = moveTime;
					break;
				} else if (moveTime - lastMoveTime > 10) {
					AppLogger.log(tag + " onTouch ACTION_MOVE: x:"
							+ downX + " y:" + downY + "  x:" + touchX
							+ " y:" + touchY + " distance:"
							+ (touchX - downX));
					
					scrollBy(downX - touchX);
					lastMoveTime = moveTime;

					downX = touchX;
				}
				if (this.velocityTracker == null) {
					this.velocityTracker = VelocityTracker.obtain();
				}
				this.velocityTracker.addMovement(event);

				break;
			}
		return true;
	}

	/**
	 * Receives this activity; onCreate builds gestureDetector from it.
	 */
	GestureDetector.OnGestureListener gestureListener = new MenuGestureListener(this);
}
