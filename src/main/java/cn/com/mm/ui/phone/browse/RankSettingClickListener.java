/*
 * Opens SettingActivity from the rank screen with a slide-up transition; the screen's context is
 * cast to Activity for that transition.
 */
package cn.com.mm.ui.phone.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.mm.ui.phone.SettingActivity;
import cn.com.mm.uitz.R;

/**
 * 监听器,为了打开设置界面
 */
final class RankSettingClickListener implements View.OnClickListener {
	//引用此类的外部类
	final RankScreen screen;

	//构造函数
	RankSettingClickListener(RankScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(screen.context, SettingActivity.class);
		// overridePendingTransition applies to the activity just started, so it must follow
		// startActivity.
		screen.context.startActivity(intent);
		((Activity) screen.context).overridePendingTransition(R.anim.push_up_in,
				R.anim.push_up_out);
	}
}
