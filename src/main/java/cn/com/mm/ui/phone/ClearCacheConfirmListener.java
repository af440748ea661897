/*
 * Clears the caches when the dialog's confirm button is pressed, through
 * SettingActivity.clearCache on the owning listener's activity.
 */
package cn.com.mm.ui.phone;

import android.content.DialogInterface;

/** OK of the clear-cache dialog: clears the caches. */
final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	final ClearCacheListener owner;

	ClearCacheConfirmListener(ClearCacheListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingActivity.clearCache(owner.activity);
	}
}
