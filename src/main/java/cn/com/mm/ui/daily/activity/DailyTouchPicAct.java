/*
 * Full-screen picture viewer. onCreate reads a thumbnail URL, a large-image URL and the image
 * dimensions from the launching Intent, then asks ImageLoader for each bitmap. Any bitmap returned
 * at once goes to DailyTouchView, sized to the screen minus the status bar; SmallImageCallback and
 * LargeImageCallback receive this activity for bitmaps that come later. A receiver for the
 * download-percent action is registered in onStart and unregistered in onStop, so it listens only
 * while the screen is visible. Tapping the container closes the screen with a zoom-out animation.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import cn.com.mm.MyApp;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.daily.state.DailyStateHolder;
import cn.com.mm.ui.daily.view.DailyTouchView;
import cn.com.mm.ui.daily.view.DownloadCustomView;
import cn.com.mm.uitz.R;

public class DailyTouchPicAct extends Activity implements View.OnClickListener {
	View loadingView;
	private View containerView;
	private ImageLoader imageLoader;
	DailyTouchView touchView;
	private ImageView previewImage;
	private DownloadProgressReceiver downloadReceiver;
	DownloadCustomView downloadView;
	String largeImageUrl;
	private String imageUrl;
	Handler handler = new Handler();
	int screenWidth;
	public int screenHeight;
	private DailyStateHolder stateHolder = new DailyStateHolder();
	private int imageWidth = 0;
	private int imageHeight = 0;
	int statusBarHeight;

	/**
	 * Finishes first, then overrides the transition so the stand/zoom-out pair replaces the
	 * default closing animation.
	 */
	final void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.stand,
				R.anim.zoom_reduce_alpha_reduce);
	}

	@Override
	public void onClick(View v) {
		// Clicks on the touch view also reach this method but match nothing, so only the container
		// closes the screen.
		if (v == containerView) {
			finishWithAnimation();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.isLargeScreen())
			setContentView(R.layout.daily_touch_pic_1280x720);
		else
			setContentView(R.layout.daily_touch_pic);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the visible frame is taken as the status-bar height, so the image area is
		// screenHeight minus it, e.g. 1280 - 50 = 1230.
		statusBarHeight = frame.top;
		imageLoader = new ImageLoader();

		Intent intent = getIntent();
		imageUrl = intent.getStringExtra("imageUrl");
		largeImageUrl = intent.getStringExtra("largeImage");
		// Missing width or height extras default to 0.
		imageWidth = intent.getIntExtra("imageWidth", 0);
		imageHeight = intent.getIntExtra("imageHeight", 0);

		touchView = (DailyTouchView) findViewById(R.id.touch);
		loadingView = findViewById(R.id.p_print_thumb_load);
		containerView = findViewById(R.id.container_view);
		previewImage = (ImageView) findViewById(R.id.priviewimage);
		downloadView = (DownloadCustomView) findViewById(R.id.customView);
		touchView.setOnClickListener(this);
		touchView.setTouchListener(new TouchStateListener(this));
		containerView.setOnClickListener(this);
		if (imageUrl != null && !imageUrl.equals("")) {
			// A null or recycled result leaves the thumbnail unset in this call; the callback
			// passed in gets this activity.
			Bitmap bitmap = imageLoader.loadBitmap(imageUrl, new SmallImageCallback(this));
			// The small image is only shown while the large one is not yet displayed
			if (bitmap != null && !bitmap.isRecycled() && !touchView.largeImageShown) {
				touchView.setThumbnail(screenWidth, screenHeight - statusBarHeight, bitmap);
			}}

		if (largeImageUrl != null && !largeImageUrl.equals("")) {
			Bitmap bitmap = imageLoader.loadBitmap(largeImageUrl, new LargeImageCallback(
					this));
			if (bitmap != null && !bitmap.isRecycled()) {
				touchView.setLargeImage(screenWidth, screenHeight - statusBarHeight, bitmap);
				// Showing the large image is posted to the handler, so it runs on the main thread
				// after onCreate has returned rather than inside it.
				handler.post(new ShowLargeImageTask(this));
			}
		}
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

	@Override
	protected void onStart() {
		// The receiver is created once and reused across start/stop cycles, and each register here
		// pairs with the unregister in onStop.
		if (downloadReceiver == null) {
			downloadReceiver = new DownloadProgressReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.download.percent");
		registerReceiver(downloadReceiver, filter);
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(downloadReceiver);
		super.onStop();
	}
}
