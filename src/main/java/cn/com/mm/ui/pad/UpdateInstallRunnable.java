/*
 * UI-thread step after UpdateDownloadTask. It dismisses the progress dialog first, so the dialog
 * closes on success and failure alike, then either shows an error toast for a null file or opens
 * the package installer on the file.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.com.mm.log.Logger;
import cn.com.mm.uitz.R;

import java.io.File;

/**
 * Closes the download dialog and opens the installer on the downloaded file, or says it failed.
 */
final class UpdateInstallRunnable implements Runnable {
	final PadMainAct_new activity;
	private final File file;

	UpdateInstallRunnable(PadMainAct_new padMainActNew, File downloaded) {
		activity = padMainActNew;
		file = downloaded;
	}

	@Override
	public final void run() {
		activity.progressDialog.dismiss();
		if (file == null) {
			Toast.makeText(activity, R.string.error_url, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			// A start failure, such as no activity handling the intent, is only logged, and the
			// user gets no message.
			Logger.error(e.toString());
		}
	}
}
