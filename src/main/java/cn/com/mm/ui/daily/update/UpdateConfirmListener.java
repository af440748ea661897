/*
 * Handles the OK button of the plain update alert. It opens a non-forced spinner progress dialog
 * on the updater, reads update_url, and derives the fileName and extension for ApkDownloadTask's
 * temp file before calling downloadUpdate with the handler. Unlike the forced path, it sets
 * neither alertDialog.confirmed nor progressDialog.forced.
 */
package cn.com.mm.ui.daily.update;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import cn.com.mm.ui.daily.dialog.UpdateProgressDialog;
import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;

import java.util.Map;

/**
 * Starts the download when the user confirms the update alert.
 */
final class UpdateConfirmListener implements
        android.content.DialogInterface.OnClickListener {

    private final Map updateInfo;
    private final Handler handler;
    final UpdateDialogTask owner;

    UpdateConfirmListener(final UpdateDialogTask task, final Map map,
            final Handler handler) {
        owner = task;
        updateInfo = map;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.outer.progressDialog = new UpdateProgressDialog(owner.outer.context);
        owner.outer.progressDialog.setTitle(owner.outer.context
                .getString(R.string.now_downloading));
        owner.outer.progressDialog.setMessage(owner.outer.context.getString(R.string.wait_for_minutes));
        owner.outer.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        owner.outer.progressDialog.show();
        owner.outer.url = (String) updateInfo.get("update_url");
        // Only a dot after the last slash starts an extension; a last segment without one
        // ("host.example/dl/latest") has none, and the name runs to the end.
        String url = owner.outer.url;
        int dot = FileUtil.extensionDot(url);
        // Math.min stops the start index from passing the end when dot equals the string length,
        // so the extension comes out empty instead of throwing.
        owner.outer.extension = owner.outer.url.substring(Math.min(dot + 1, url.length()), owner.outer.url.length())
                .toLowerCase();
        owner.outer.fileName = owner.outer.url.substring(
                owner.outer.url.lastIndexOf("/") + 1,
                dot);
        // Called last, after fileName and extension are set, because the download task reads them
        // when it creates its file.
        owner.outer.downloadUpdate(owner.outer.url, handler);
    }
}
