/*
 * A confirm handler that calls SettingActivity.clearCache on the stored context, then shows a
 * short cache-cleaned toast. The first constructor takes that context from the activity of the
 * dialog owner.
 */
package cn.com.mm.ui.pad;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.com.mm.ui.phone.SettingActivity;
import cn.com.mm.uitz.R;

/**
 * Clears the caches as the phone settings do, once the user confirms.
 */
final class CleanCacheConfirmListener implements DialogInterface.OnClickListener {
	final Context context;

	CleanCacheConfirmListener(CleanCacheClickListener l) {
		this(l.dialogOwner.activity);
	}

	CleanCacheConfirmListener(Context c) {
		context = c;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The clearing runs on the thread that delivers the click, before the toast appears.
		SettingActivity.clearCache(context);
		Toast.makeText(context, R.string.p_cache_cleaned, Toast.LENGTH_SHORT).show();
	}
}
