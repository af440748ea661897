/*
 * Shows one article in a WebView with a title bar, toolbar, picture button and favourite toggle.
 * onCreate reads the url and Article from the intent extras and starts loading the page with
 * network images blocked. It hands page events, scrolling and clicks to separate client and
 * listener classes, which read this activity's package-private fields. The favourite state is read
 * once from FavoriteStore while holding AppEnv.lock. shareToWeibo is a static helper for opening
 * the share screen with text and an image built from the article.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mediapad.mmutils.AppEnv;

import cn.com.mm.bean.Article;
import cn.com.mm.config.DisplayConfig;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.ui.phone.view.album.MyScrollView;
import cn.com.mm.uitz.R;
import cn.com.mm.util.IntentLauncher;
import cn.com.mm.weibo.ui.WeiboAct_note;

public class EntryActivity extends Activity {
	ImageView storeButton;
	private View backButton;
	boolean favorited = false;
	private String extraText = "";

	private ImageView picView;
	private View forwardButton;
	View toolbar;

	WebView contentView;

	private Animation fadeIn, fadeOut;
	MyScrollView scrollView;
	View titlebar, errorView;

	ProgressBar progressBar;

	WebSettings settings;

	Handler handler = new Handler();
	String url;
	Article article;

	boolean ready = true;
	private float density;

	/**
	 * Builds the share text from a fixed prefix followed by the article title and link. It passes
	 * that text and an image url to WeiboAct_note through an IntentLauncher on the activity's
	 * handler.
	 */
	static void shareToWeibo(EntryActivity activity) {
		Intent intent = new Intent(activity, WeiboAct_note.class);
		Bundle bundle = new Bundle();
		String content = "\u63a8\u8350@\u793a\u4f8b\u6742\u5fd7 \u6587\u7ae0\u300a" + activity.article.getTitle() + "\u300b "
				+ activity.article.getLink();
		String imageUrl = activity.article.getImageUrl();
		// on dense screens the @2x image is shared
		String shareImage = DisplayConfig.screenWidth > 320 && imageUrl != null && imageUrl.trim().contains("320x/")
				? imageUrl.replace("320x/", "320x/@2x/") : imageUrl;
		bundle.putString("content", content);
		bundle.putString("imageUrl", shareImage);
		intent.putExtras(bundle);
		new IntentLauncher(activity, activity.handler, intent).launch();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		final Window win = getWindow();
		// requestFeature must be called before setContentView or the window throws. That is why
		// the progress feature is requested first and switched on only after the layout is set.
		win.requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.entry);
		win.setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(700);
		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(700);

		density = getResources().getDisplayMetrics().density;

		titlebar = findViewById(R.id.entry_titlebar);
		backButton = findViewById(R.id.entry_back);
		storeButton = (ImageView) findViewById(R.id.entry_store);
		picView = (ImageView) findViewById(R.id.entry_pic);
		contentView = (WebView) findViewById(R.id.entry_content);

		scrollView = (MyScrollView) findViewById(R.id.entry_scroll);
		scrollView.setOnScrollListener(new ScrollListener(this));
		errorView = findViewById(R.id.entry_error_handle);

		toolbar = findViewById(R.id.entry_toolbar);
		forwardButton = findViewById(R.id.entry_toolbar_forward);

		progressBar = (ProgressBar) findViewById(R.id.entry_progressbar);

		settings = contentView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setJavaScriptEnabled(true);
		// below 4.2 every public method of the object, getClass() too, is open to the page's script
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			contentView.addJavascriptInterface(new HtmlBridge(this), "HTMLOUT");

		Bundle extras = getIntent().getExtras();
		// The starting intent must carry extras with a url and an Article. Without extras this
		// line throws a NullPointerException; without an Article, the getPicUrl check further down
		// does.
		url = extras.getString("url");
		article = (Article) extras.get(Article.class.getName());

		// don't load images at this moment
		settings.setBlockNetworkImage(true);
		contentView.loadUrl(url);
		ready = true;

		contentView.setWebViewClient(new EntryWebViewClient(this));

		backButton.setOnClickListener(new EntryFinishListener(this));

		forwardButton.setOnClickListener(new ForwardListener(this));

		// The store is opened, queried and closed under AppEnv.lock, so other code synchronizing
		// on that lock never uses it at the same time.
		synchronized (AppEnv.lock) {
			final FavoriteStore favorites = new FavoriteStore(true);
			favorited = favorites.contains(url);
			favorites.close();
		}
		final int storeIcon = favorited ? R.drawable.p_entry_store_on_new : R.drawable.p_entry_store_new;
		storeButton.setImageResource(storeIcon);
		storeButton.setOnClickListener(new StoreToggleListener(this));
		// A null or blank picture url shows the placeholder and disables the view, so taps on it
		// don't reach the listener attached below.
		if (article.getPicUrl() == null || article.getPicUrl().trim().equals("")) {
			picView.setImageResource(R.drawable.p_pic_on_new);
			picView.setEnabled(false);
			picView.setFocusable(false);
		}
		picView.setOnClickListener(new OpenPicListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event, not auto-repeats, finishes with a slide-right transition;
		// other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
