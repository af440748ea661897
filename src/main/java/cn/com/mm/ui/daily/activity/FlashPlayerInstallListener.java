/*
 * Opens the market page named by the hard-coded URI through a system chooser asking which market
 * to use, then sets a down_plus entry animation. The clicked button index is not checked.
 */
package cn.com.mm.ui.daily.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.com.mm.uitz.R;

/**
 * 是否下载flash player对话框
 */
final class FlashPlayerInstallListener implements DialogInterface.OnClickListener {
	final EntryHrefAct activity;
	FlashPlayerInstallListener(EntryHrefAct a) {
		activity = a;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.adobe.flashplayer"));
		activity.startActivity(Intent.createChooser(intent, "请选择前往下载的市场"));
		activity.overridePendingTransition(R.anim.down_plus, R.anim.stand);
	}
}
