/*
 * Settings screen that runs as a page inside the shell. onCreate points six rows at this
 * activity's onClick. Depending on the row, onClick broadcasts to the shell (menu toggle or login
 * view), starts another screen, clears caches on the UI thread, or starts a worker thread for the
 * update check. The handler and updater fields are shared with SettingUpdateCheckRunnable, which
 * uses them from that thread.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.data.cache.ContentCacheTask;
import cn.com.mm.config.AppConfig;
import cn.com.mm.ui.daily.update.AppUpdater;
import cn.com.mm.ui.phone.InfoActivity;
import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;
import com.mediapad.mmutils.AppEnv;
import com.umeng.analytics.MobclickAgent;

/**
 * The daily settings page (embedded by the shell's menu): share accounts, account login, clear
 * cache, check for an update, about.
 */
public class SettingAct extends Activity implements View.OnClickListener {
	/**
	 * Created on the UI thread, so runnables posted to it from the update check run there.
	 */
	Handler handler = new Handler();
	AppUpdater updater = new AppUpdater();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_setting_dailymedia);
		findViewById(R.id.title_sliding_menu).setOnClickListener(this);
		findViewById(R.id.setting_share).setOnClickListener(this);
		findViewById(R.id.setting_account).setOnClickListener(this);
		findViewById(R.id.setting_clear_cache).setOnClickListener(this);
		findViewById(R.id.setting_update).setOnClickListener(this);
		findViewById(R.id.setting_about).setOnClickListener(this);
	}

	/** Dialogs of an embedded page need the shell's window. */
	final Activity dialogContext() {
		// getParent returns the hosting activity when this one runs embedded; otherwise the
		// activity itself is used.
		return getParent() != null ? getParent() : this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_sliding_menu:
			sendBroadcast(new Intent("action.sliding.menu.clicked"));
			break;
		case R.id.setting_share:
			startActivity(new Intent(this, SettingShareAct.class));
			// Applied through dialogContext, so it goes to the hosting activity when this page is
			// embedded.
			dialogContext().overridePendingTransition(R.anim.push_left_in, R.anim.stand);
			break;
		case R.id.setting_account:
			sendBroadcast(new Intent("action.show.login.view"));
			break;
		case R.id.setting_clear_cache:
			clearCache();
			android.widget.Toast.makeText(this, R.string.setting_cache_cleared, android.widget.Toast.LENGTH_SHORT).show();
			break;
		case R.id.setting_update:
			new Thread(new SettingUpdateCheckRunnable(this)).start();
			break;
		case R.id.setting_about:
			Intent about = new Intent(this, InfoActivity.class);
			about.putExtra("url", "http://www.newsapp.example/about.html");
			about.putExtra("info_title_text", getString(R.string.setting_about));
			startActivity(about);
			break;
		}
	}

	/** Drops the cached answers and the image and temp files. */
	final void clearCache() {
		// Both caches are cleared under AppEnv.lock, so other code that synchronizes on the same
		// lock does not use them while they are cleared.
		synchronized (AppEnv.lock) {
			ContentCacheTask contentCache = new ContentCacheTask();
			contentCache.clear();
			contentCache.close();
			AlbumCacheTask albumCache = new AlbumCacheTask(false);
			albumCache.clear();
			albumCache.close();
		}
		// The directories are deleted after the lock is released; the toast in onClick comes only
		// after all of this returns.
		FileUtil.deleteDir(AppConfig.cachePath);
		FileUtil.deleteDir(AppConfig.tempPath);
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
