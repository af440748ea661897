/*
 * Runnable that shows a long, centred network-error toast on the home page and hides its loading
 * view after a failed load.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.uitz.R;

final class HomePageNetErrorTask implements Runnable {
	final HomePageAct activity;

	HomePageNetErrorTask(final HomePageAct homePageAct) {
		this.activity = homePageAct;
	}

	@Override
	public final void run() {
		final Toast toast = Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		activity.loadingView.setVisibility(View.GONE);
	}
}
