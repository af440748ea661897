/*
 * Settings screen. onCreate binds the finish, about, support and cache-clean rows to their
 * listener classes and shows the app's version name. clearCache is static and takes any Context:
 * it empties both cache databases and then deletes the cache folders. openPage opens InfoActivity
 * with a back label, a title and a URL.
 */
package cn.com.mm.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.mm.config.AppConfig;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.data.cache.ContentCacheTask;
import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;
import com.mediapad.mmutils.AppEnv;

public class SettingActivity extends Activity{

    private RelativeLayout finishButton;

    Handler handler = new Handler();

    private View aboutView;

    private View supportView;

    private View cacheCleanView;

    // 清空数据库缓存及各缓存目录
    public static void clearCache(android.content.Context activity) {
        // Each database is opened, cleared and closed inside its own lock block, so the lock is
        // released between the two and other cache users may run in the gap.
        synchronized (AppEnv.lock) {
            ContentCacheTask contentCache = new ContentCacheTask();
            contentCache.clear();
            contentCache.close();
        }
        synchronized (AppEnv.lock) {
            AlbumCacheTask albumCache = new AlbumCacheTask(false);
            albumCache.clear();
            albumCache.close();
        }
        // Files go after the databases: the app's cache and temp paths, then the context's
        // internal cache folder.
        FileUtil.deleteDir(AppConfig.cachePath);
        FileUtil.deleteDir(AppConfig.tempPath);
        FileUtil.deleteDir(activity.getCacheDir().getAbsolutePath());
    }

    /**
     * InfoActivity gets three extras: the "setting" string as back label, the title, and the URL.
     */
    static void openPage(SettingActivity activity, String url, String title) {
        Intent intent = new Intent(activity, InfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("info_back_text", activity.getString(R.string.setting));
        bundle.putString("info_title_text", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        finishButton = (RelativeLayout)findViewById(R.id.setting_finish);
        finishButton.setOnClickListener(new SettingFinishListener(this));

        aboutView = findViewById(R.id.about);
        aboutView.setOnClickListener(new SettingAboutListener(this));

        supportView = findViewById(R.id.support);
        supportView.setOnClickListener(new SettingSupportListener(this));

        cacheCleanView = findViewById(R.id.cache_clean);
        cacheCleanView.setOnClickListener(new ClearCacheListener(this));

        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        try {
            // Flag 0 asks for the basic package info only. If the lookup fails, the stack trace is
            // printed and the version label keeps its layout text.
            info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            ((TextView)findViewById(R.id.setting_version)).setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics library can time each visit.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
