package cn.com.mm.ui.phone;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.com.mm.uitz.R;

import java.util.Map;

final class NewUpdateConfirmListener implements android.content.DialogInterface.OnClickListener 
{
	
	final NewUpdateAlertTask owner;
	private final Map params;
	
	NewUpdateConfirmListener(NewUpdateAlertTask updatealerttask, Map map)
	{
		super();
		owner = updatealerttask;
		params = map;
	}
	
	public final void onClick(DialogInterface dialoginterface, int i) 
	{
		// Spinner dialog stored on the activity so code outside this listener can reach it.
		owner.owner.activity.progressDialog = new ProgressDialog(owner.owner.activity);  
		owner.owner.activity.progressDialog.setTitle(owner.owner.activity.getString(R.string.now_downloading));
		owner.owner.activity.progressDialog.setMessage(owner.owner.activity.getString(R.string.wait_for_minutes));
		owner.owner.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		owner.owner.activity.progressDialog.show(); 
		
		owner.owner.activity.updateUrl = (String) params.get("update_url");
		// Type is the lowercased text after the last dot, and name is the text between the last
		// slash and the last dot. Example: "/dl/App.APK" gives "apk" and "App".
		owner.owner.activity.updateFileType = owner.owner.activity.updateUrl.substring(owner.owner.activity.updateUrl.lastIndexOf(".") + 1, owner.owner.activity.updateUrl.length()).toLowerCase();
		owner.owner.activity.updateFileName = owner.owner.activity.updateUrl.substring(owner.owner.activity.updateUrl.lastIndexOf("/") + 1, owner.owner.activity.updateUrl.lastIndexOf("."));
		// Download goes through MainActivity_new, where UpdateConfirmListener uses MainActivity.
		MainActivity_new.downloadUpdate(owner.owner.activity, owner.owner.activity.updateUrl);
	}
}
