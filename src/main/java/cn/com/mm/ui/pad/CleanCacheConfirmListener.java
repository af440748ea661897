package cn.com.mm.ui.pad;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.com.mm.config.AppConfig;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.data.cache.ContentCacheTask;
import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;
import com.mediapad.mmutils.AppEnv;

/**
 * Clears the database caches and the cache directories once the user confirms.
 */
final class CleanCacheConfirmListener implements DialogInterface.OnClickListener {
	final Context context;

	CleanCacheConfirmListener(CleanCacheClickListener l) {
		this(l.dialogOwner.activity);
	}

	CleanCacheConfirmListener(Context c) {
		context = c;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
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
		FileUtil.deleteDir(AppConfig.cachePath);
		FileUtil.deleteDir(AppConfig.tempPath);
		FileUtil.deleteDir(context.getCacheDir().getAbsolutePath());
		Toast.makeText(context, R.string.p_cache_cleaned, Toast.LENGTH_SHORT).show();
	}
}
