/*
 * Closes the settings screen on click; the push-down transition set right after finish() animates
 * this exit.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.uitz.R;

final class SettingFinishListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingFinishListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
}
