/*
 * Runnable that shows a short loading toast, using the activity it reaches through the click
 * listener's owner field.
 */
package cn.com.mm.ui.pad;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/**
 * Tells the user that the support page is loading.
 */
final class SupportLoadingTask implements Runnable {
	final DialogSupportClickListener listener;

	SupportLoadingTask(DialogSupportClickListener l) {
		listener = l;
	}

	@Override
	public final void run() {
		Toast.makeText(listener.owner.activity, R.string.p_loading, Toast.LENGTH_SHORT).show();
	}
}
