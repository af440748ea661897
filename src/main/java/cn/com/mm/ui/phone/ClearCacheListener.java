/*
 * Handles a click on the settings screen by asking the user to confirm clearing the cache; only OK
 * hands control to ClearCacheConfirmListener, while Cancel just closes the dialog.
 */
package cn.com.mm.ui.phone;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.uitz.R;

final class ClearCacheListener implements View.OnClickListener {
	final SettingActivity activity;

	ClearCacheListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		(new AlertDialog.Builder(activity)).setMessage(R.string.comfirm_to_clean_cache).setPositiveButton(R.string.ok, new ClearCacheConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
