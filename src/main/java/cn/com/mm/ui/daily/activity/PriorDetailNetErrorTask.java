/*
 * Runnable that shows a long, centred network-error toast on PriorDetailActivity and hides its
 * loading view after a failed request.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.uitz.R;

final class PriorDetailNetErrorTask implements Runnable {
	final PriorDetailActivity activity;

	PriorDetailNetErrorTask(final PriorDetailActivity actPriorDetail) {
		this.activity = actPriorDetail;
	}

	@Override
	public final void run() {
		final Toast toast = Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		activity.loadingView.setVisibility(View.GONE);
	}
}
