/*
 * FileCallback for EntryHrefAct's PDF download: a path means success and is rendered, and null
 * means failure.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.image.loader.ImageLoader;

/** The PDF is downloaded: it is shown; a failed download ends the progress with a toast. */
final class PdfDownloadCallback implements ImageLoader.FileCallback {
	final EntryHrefAct activity;

	PdfDownloadCallback(EntryHrefAct a) {
		activity = a;
	}

	@Override
	public final void fileLoaded(String path, String url) {
		// The download may end after the screen was closed; a finishing activity gets neither a
		// render nor a toast.
		if (activity.isFinishing()) return;
		if (path != null) {
			activity.renderPdf(path);
		} else {
			activity.progressBar.setVisibility(View.GONE);
			Toast.makeText(activity, "文件下载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
