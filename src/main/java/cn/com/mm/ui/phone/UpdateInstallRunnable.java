/*
 * Runs on the UI thread after the download. It closes the download dialog and then either shows a
 * failure toast or opens the installer on the file.
 */
package cn.com.mm.ui.phone;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.com.mm.uitz.R;

import java.io.File;

/** Closes the download dialog and opens the installer on the downloaded file, or tells of the failure. */
final class UpdateInstallRunnable implements Runnable {
	final UpdateDownloadThread owner;
	private final File file;

	UpdateInstallRunnable(UpdateDownloadThread owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public final void run() {
		// Dismissed first, so the dialog closes on both the failure and the success path.
		if (owner.dialog != null) owner.dialog.dismiss();
		if (file == null) {
			Toast.makeText(owner.activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the system route the file to its installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// The new-task flag lets the installer start as its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.activity.startActivity(intent);
	}
}
