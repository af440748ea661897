/*
 * Reports a favourite change back to whichever activity started DailyEntryActivity by setting its
 * result.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

/** The favourite change goes back to the caller with result 5 (extras store_code, position). */
final class DailyEntryStoreResult implements StoreCallback {
	final DailyEntryActivity activity;

	DailyEntryStoreResult(DailyEntryActivity a) {
		activity = a;
	}

	@Override
	public final void onStoreChanged(int code, int position) {
		// Each call replaces the earlier result, so only the last change reaches the caller when
		// the activity finishes.
		activity.setResult(5, new Intent().putExtra("store_code", code).putExtra("position", position));
	}
}
