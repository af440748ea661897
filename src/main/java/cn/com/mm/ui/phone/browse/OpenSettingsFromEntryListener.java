/*
 * Opens SettingActivity from the settings button on a CategoryPage entries bar, with push-up
 * transition animations. The page's context must be an Activity for the cast.
 */
package cn.com.mm.ui.phone.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.ui.phone.SettingActivity;
import cn.com.mm.uitz.R;

final class OpenSettingsFromEntryListener implements View.OnClickListener {

	final CategoryPage owner;

	OpenSettingsFromEntryListener(CategoryPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.owner.context, SettingActivity.class);
		owner.context.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

}
