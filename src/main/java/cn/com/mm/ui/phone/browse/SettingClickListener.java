/*
 * Opens SettingActivity from a PageScreen with a slide-up transition; the screen's context is cast
 * to Activity for that transition.
 */
package cn.com.mm.ui.phone.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.ui.phone.SettingActivity;
import cn.com.mm.uitz.R;

/**
 * 打开设置界面
 */
final class SettingClickListener implements View.OnClickListener {
	//外部类
	final PageScreen screen;
	
	//构造函数
	SettingClickListener(PageScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// startActivity must come first, because the pending transition applies to the activity
		// just started.
		Intent intent = new Intent(screen.context, SettingActivity.class);
		screen.context.startActivity(intent);
		((Activity)screen.context).overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

}
