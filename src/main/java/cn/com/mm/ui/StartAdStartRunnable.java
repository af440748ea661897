/*
 * Posted to the logo's handler; it opens the start-ad page.
 */
package cn.com.mm.ui;

import android.content.Intent;

import cn.com.mm.ui.daily.activity.StartAdAct;

final class StartAdStartRunnable implements Runnable {
	final LogoActivity activity;

	StartAdStartRunnable(final LogoActivity logoActivity) {
		this.activity = logoActivity;
	}

	@Override
	public final void run() {
		activity.startActivity(new Intent(activity, StartAdAct.class));
		// finish removes the logo, so back does not return to it.
		activity.finish();
	}
}
