/*
 * Opens the support page on click through SettingActivity.openPage, passing the support URL and
 * the support title from resources.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.uitz.R;

final class SettingSupportListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingSupportListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SettingActivity.openPage(activity, activity.getString(R.string.support_url), activity.getString(R.string.support));
	}
}
