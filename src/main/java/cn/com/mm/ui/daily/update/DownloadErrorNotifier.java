/*
 * Posted by ApkDownloadTask when the URL is not http or https; it dismisses the updater's shared
 * progress dialog and shows the error_url message as a long toast.
 */
package cn.com.mm.ui.daily.update;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/**
 * Dismisses the progress dialog and shows an error toast when the download URL is invalid.
 */
final class DownloadErrorNotifier implements Runnable {
    final ApkDownloadTask owner;

    DownloadErrorNotifier(ApkDownloadTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        owner.outer.progressDialog.dismiss();
        Toast.makeText(owner.outer.context,
                       owner.outer.context.getString(R.string.error_url),
                       Toast.LENGTH_LONG).show();
    }
}
