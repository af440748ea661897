package cn.com.mm.ui.phone;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;

import java.util.Map;

final class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener
{

    final UpdateAlertTask owner;
    private final Map params;

    UpdateConfirmListener(UpdateAlertTask owner, Map params)
    {
        this.owner = owner;
        this.params = params;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog is kept on the activity rather than in a local, so code outside this listener
        // can reach it.
        owner.owner.activity.progressDialog = new ProgressDialog(owner.owner.activity);
        owner.owner.activity.progressDialog.setTitle(owner.owner.activity.getString(R.string.now_downloading));
        owner.owner.activity.progressDialog.setMessage(owner.owner.activity.getString(R.string.wait_for_minutes));
        // The spinner shows no percentage, only activity.
        owner.owner.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        owner.owner.activity.progressDialog.show();

        owner.owner.activity.updateUrl = (String) params.get("update_url");
        // Only a dot after the last slash starts an extension. Type is the lowercased text after it,
        // name the text between the last slash and it: "/dl/App.APK" gives "apk" and "App",
        // "host.example/dl/latest" gives "" and "latest".
        String url = owner.owner.activity.updateUrl;
        int dot = FileUtil.extensionDot(url);
        owner.owner.activity.updateFileType = owner.owner.activity.updateUrl.substring(Math.min(dot + 1, url.length()), owner.owner.activity.updateUrl.length()).toLowerCase();
        owner.owner.activity.updateFileName = owner.owner.activity.updateUrl.substring(owner.owner.activity.updateUrl.lastIndexOf("/") + 1, dot);
        MainActivity.downloadUpdate(owner.owner.activity, owner.owner.activity.updateUrl);
    }
}
