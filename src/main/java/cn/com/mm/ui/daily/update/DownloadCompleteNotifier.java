/*
 * A runnable for ApkDownloadTask that dismisses the shared progress dialog once the download has
 * finished.
 */
package cn.com.mm.ui.daily.update;

/** Closes the progress dialog when the download is complete. */
final class DownloadCompleteNotifier implements Runnable {
	final ApkDownloadTask owner;

	DownloadCompleteNotifier(final ApkDownloadTask task) {
		this.owner = task;
	}

	@Override
	public final void run() {
		owner.outer.progressDialog.dismiss();
	}
}
