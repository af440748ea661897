/*
 * Opens the about page on click through SettingActivity.openPage, passing the about URL and the
 * about title from resources.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.uitz.R;

final class SettingAboutListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingAboutListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SettingActivity.openPage(activity, activity.getString(R.string.about_url), activity.getString(R.string.about_bundpic));
	}
}
