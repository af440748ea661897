/*
 * Passes the item picked in the WeChat target dialog to ShareDialog.sendWeixinMessage.
 */
package cn.com.mm.ui.daily.share;

import android.content.DialogInterface;

/** The WeChat target picked: 0 a friend (chat), 1 the moments. */
final class WeixinSceneListener implements DialogInterface.OnClickListener {
	final ShareDialog dialog;

	WeixinSceneListener(final ShareDialog shareDialog) {
		this.dialog = shareDialog;
	}

	@Override
	public final void onClick(final DialogInterface d, final int which) {
		// which is the index of the clicked item, passed on unchanged as the scene.
		dialog.sendWeixinMessage(which);
	}
}
