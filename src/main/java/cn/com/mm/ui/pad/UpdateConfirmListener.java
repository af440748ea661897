package cn.com.mm.ui.pad;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.com.mm.uitz.R;
import cn.com.mm.util.FileUtil;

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

	  // Only a dot after the last slash starts an extension; a last segment with no dot
	  // ("host.example/dl/latest") has none, and the name runs to the end.
	  String url = alertRunnable.updateTask.activity.updateUrl;
	  int dot = FileUtil.extensionDot(url);

	  // Takes the text after that dot, lowercased: "dir/App.APK" gives "apk", "dl/latest" "".
	  alertRunnable.updateTask.activity.fileType = alertRunnable.updateTask.activity.updateUrl.substring(
	      Math.min(dot + 1, url.length()),
	      alertRunnable.updateTask.activity.updateUrl.length()).toLowerCase();// 获得文件类型

	  // Takes the text between the last slash and that dot: "dir/App.APK" gives "App".
	  alertRunnable.updateTask.activity.fileName = alertRunnable.updateTask.activity.updateUrl.substring(
	      alertRunnable.updateTask.activity.updateUrl.lastIndexOf("/") + 1,
	      dot);// 获得文件名称

	  // The download starts while the progress dialog is showing.
	  alertRunnable.updateTask.activity.downLoadFile(alertRunnable.updateTask.activity.updateUrl);
	}
  }
