/*
 * Posted to the UI thread after a download; the toast text depends only on whether a saved path
 * came back.
 */
package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

/** Tells where the photo was saved, or that the download failed (path null). */
final class PicSingleDownloadResultRunnable implements Runnable {
	final PicSingleAct activity;
	private final String path;

	PicSingleDownloadResultRunnable(final PicSingleAct act, final String path) {
		this.activity = act;
		this.path = path;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, path == null ? "下载失败" : "图片已保存到 " + path, Toast.LENGTH_LONG).show();
	}
}
