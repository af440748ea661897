/*
 * The failure counterpart of DownloadCompleteNotifier. It dismisses the progress dialog, then
 * shows a long toast with the download_failed string, using the context held by the outer object.
 */
package cn.com.mm.ui.daily.update;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/** Closes the progress dialog and tells the user that the download failed. */
final class DownloadExceptionNotifier implements Runnable {
	final ApkDownloadTask owner;

	DownloadExceptionNotifier(final ApkDownloadTask task) {
		this.owner = task;
	}

	@Override
	public final void run() {
		owner.outer.progressDialog.dismiss();
		Toast.makeText(owner.outer.context, owner.outer.context.getString(R.string.download_failed), Toast.LENGTH_LONG).show();
	}
}
