/*
 * Runnable that leaves the start screen: it opens the main activity with a zoom transition and
 * finishes, so Back does not return to it.
 */
package cn.com.mm.ui.daily.activity;

import android.content.Intent;

import cn.com.mm.uitz.R;

final class SplashToMainTask implements Runnable {
	final StartAdAct activity;

	SplashToMainTask(final StartAdAct act) {
		this.activity = act;
	}
	
	@Override
	public final void run() {
		final Intent intent = new Intent(activity, MainActivity_daily.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zooin, R.anim.zoomout);
		activity.finish();
	}
}
