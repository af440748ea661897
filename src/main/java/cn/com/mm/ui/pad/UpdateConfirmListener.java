package cn.com.mm.ui.pad;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.com.mm.uitz.R;

import java.util.Map;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateAlertRunnable alertRunnable;
	private final Map updateParams;

	UpdateConfirmListener(UpdateAlertRunnable ap, Map params) {
	  alertRunnable = ap;
	  updateParams = params;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	  // 显示对话框
	  alertRunnable.updateTask.activity.progressDialog = new ProgressDialog(alertRunnable.updateTask.activity);
	  alertRunnable.updateTask.activity.progressDialog.setTitle(alertRunnable.updateTask.activity.getString(R.string.now_downloading));
	  alertRunnable.updateTask.activity.progressDialog.setMessage(alertRunnable.updateTask.activity.getString(R.string.wait_for_minutes));
	  alertRunnable.updateTask.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	  alertRunnable.updateTask.activity.progressDialog.show();
	  // Requires "update_url" in params.
	  alertRunnable.updateTask.activity.updateUrl = (String) updateParams.get("update_url");

	  // Takes the text after the last dot, lowercased: "dir/App.APK" gives "apk".
	  alertRunnable.updateTask.activity.fileType = alertRunnable.updateTask.activity.updateUrl.substring(
	      alertRunnable.updateTask.activity.updateUrl.lastIndexOf(".") + 1,
	      alertRunnable.updateTask.activity.updateUrl.length()).toLowerCase();// 获得文件类型

	  // Takes the text between the last slash and the last dot: "dir/App.APK" gives "App". A URL
	  // with no dot after its last slash makes substring throw.
	  alertRunnable.updateTask.activity.fileName = alertRunnable.updateTask.activity.updateUrl.substring(
	      alertRunnable.updateTask.activity.updateUrl.lastIndexOf("/") + 1,
	      alertRunnable.updateTask.activity.updateUrl.lastIndexOf("."));// 获得文件名称

	  // The download starts while the progress dialog is showing.
	  alertRunnable.updateTask.activity.downLoadFile(alertRunnable.updateTask.activity.updateUrl);
	}
  }
