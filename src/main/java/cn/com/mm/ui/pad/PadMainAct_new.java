/*
 * Lays out the home screen, then starts two background threads. MainLoadThread fills magazines,
 * adapter and the pager through MainAdapterReadyRunnable. UpdateChecker runs alongside it. Both
 * reach the views and the handler through these package-visible fields, so every field must be set
 * before the threads start. MainPageChangeListener, created with the instance, fills the title
 * texts.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.pad.adapter.MainItemPagerAdapter;
import cn.com.mm.ui.pad.view.ExitDialog;
import cn.com.mm.uitz.R;

import java.util.List;

/**
 * Pad home: one page per magazine cover, the title of the current one below it, and settings.
 * Checks for an update at start.
 */
public class PadMainAct_new extends Activity {
	TextView titleText;
	TextView subtitleText;
	TextView downloadText;
	View progressBar;
	ViewPager viewPager;
	MainItemPagerAdapter adapter;
	List magazines;
	AlbumFetcher albumFetcher = new AlbumFetcher();
	Handler handler = new Handler();
	float density;
	Animation flipInAnimation;
	Animation flipOutAnimation;
	/**
	 * Together with the update fields below, this is package-visible state reachable by the update
	 * code, which receives this activity.
	 */
	ProgressDialog progressDialog;
	String updateUrl;
	String fileType;
	String fileName;
	/**
	 * Created at field initialisation, before onCreate. The same listener instance is therefore
	 * both attached to the pager and called directly by MainAdapterReadyRunnable.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new MainPageChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_main_new);
		titleText = (TextView) findViewById(R.id.p_item_text1);
		subtitleText = (TextView) findViewById(R.id.p_item_text2);
		downloadText = (TextView) findViewById(R.id.p_main_download);
		progressBar = findViewById(R.id.p_main_load);
		viewPager = (ViewPager) findViewById(R.id.p_main_pager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		flipInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		flipOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		findViewById(R.id.p_main_setting).setOnClickListener(new SettingClickListener(this));
		// The threads start last, after every field they read has been assigned.
		new MainLoadThread(this).start();
		new UpdateChecker(this).start();
	}

	/**
	 * Downloads the update file in the background; the progress dialog is already showing.
	 */
	void downLoadFile(String url) {
		// The download runs on a new thread so the main thread stays free; nothing here waits for
		// it.
		new Thread(new UpdateDownloadTask(this, url)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			new ExitDialog(this).setupAndShow(handler);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
