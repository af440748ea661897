/*
 * Shows a confirmation dialog. Only OK runs CleanCacheConfirmListener with the activity; Cancel,
 * given a null listener, just closes the dialog. Both constructors end with the same activity.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.uitz.R;

/**
 * Asks for confirmation before cleaning the cache.
 */
final class SettingCacheClickListener implements View.OnClickListener {
	final Activity activity;

	SettingCacheClickListener(SettingClickListener l) {
		this(l.activity);
	}

	SettingCacheClickListener(Activity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.comfirm_to_clean_cache)
				.setPositiveButton(R.string.ok, new CleanCacheConfirmListener(activity))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
