/*
 * Posted to the UI thread when the update check finds nothing newer; it toasts the up-to-date
 * string.
 */
package cn.com.mm.ui.daily.activity;

import android.widget.Toast;

import cn.com.mm.uitz.R;

final class SettingUpToDateRunnable implements Runnable {
	final SettingAct activity;

	SettingUpToDateRunnable(final SettingAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, R.string.setting_up_to_date, Toast.LENGTH_SHORT).show();
	}
}
