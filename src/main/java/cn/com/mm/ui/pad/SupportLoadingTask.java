package cn.com.mm.ui.pad;

import android.widget.Toast;

import cn.com.mm.uitz.R;

/**
 * Tells the user that the support page is loading.
 */
final class SupportLoadingTask implements Runnable {
	final SupportClickListener2 listener;

	SupportLoadingTask(SupportClickListener2 l) {
		listener = l;
	}

	@Override
	public final void run() {
		Toast.makeText(listener.owner.activity, R.string.p_loading, Toast.LENGTH_SHORT).show();
	}
}
