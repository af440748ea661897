/*
 * Shows the logo and starts a background fetch of the start-ad config. StartAdConfigThread stores
 * the result in startAdInfo and then, through handler, StartAdStartRunnable opens the start-ad
 * page.
 */
package cn.com.mm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import cn.com.mm.bean.StartAdInfo;
import cn.com.mm.uitz.R;

/**
 * The daily start: shows the logo, fetches the start-ad config into startAdInfo (null when the
 * fetch fails) and goes on to the start-ad page.
 */
public class LogoActivity extends Activity {
	static final String START_AD_URL = "http://www.newsapp.example/api_app_ios_300.php?action=start_ad";

	public static StartAdInfo startAdInfo;

	/**
	 * Made with the activity on the main thread, so what is posted to it runs there.
	 */
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_logo);
		new Thread(new StartAdConfigThread(this)).start();
	}
}
