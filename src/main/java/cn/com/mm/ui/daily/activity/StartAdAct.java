/*
 * Shows a full-screen start-up ad page for a set time. When LogoActivity.startAdInfo is set, its
 * duration in seconds sets the delay and its image is loaded through ImageLoader with
 * AdImageLoadCallback. A bitmap returned right away is shown via ShowAdImageRunnable, and the
 * display is reported to both analytics libraries. In every case StartAdTimeoutRunnable is posted
 * after the delay.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.mm.bean.StartAdInfo;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.LogoActivity;
import cn.com.mm.uitz.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页封面
 */
public class StartAdAct extends Activity {
	
	ImageView adImage;
	Handler handler = new Handler();
	
	boolean adShown = false;
	/**
	 * Stays 3000 ms when there is no ad info or its duration fails to parse; a duration of "5"
	 * gives 5000.
	 */
	private int delayMillis = 3000;
	
	private ImageLoader imageLoader; 

	static void markAdShown(StartAdAct act) {
		act.adShown = true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags and the no-title feature come before super.onCreate and setContentView,
		// since window features must be requested before content is added.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
		MobclickAgent.setDebugMode(true);
		MobclickAgent.updateOnlineConfig(this);
		
		setContentView(R.layout.start_ad);
		adImage = (ImageView) findViewById(R.id.ad_image);
		
		if (LogoActivity.startAdInfo != null){
			try {
				delayMillis = Integer.valueOf(LogoActivity.startAdInfo.duration) * 1000;
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			imageLoader = new ImageLoader();
			Bitmap bitmap = imageLoader.loadBitmap(LogoActivity.startAdInfo.imageUrl, new AdImageLoadCallback(this));
			if (bitmap != null && !bitmap.isRecycled()) {
				handler.postDelayed(new ShowAdImageRunnable(this, bitmap), 0);
			}
			
			MobclickAgent.onEvent(this, "StartAD");
			final StartAdInfo logo = LogoActivity.startAdInfo;
			EasyTracker.getInstance().setContext(this);
			EasyTracker.getTracker().sendEvent("StartAD", "show", logo.adId + "/" + logo.adName + "/" + logo.imageUrl, null);
		}
		
		handler.postDelayed(new StartAdTimeoutRunnable(this), delayMillis);
		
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
