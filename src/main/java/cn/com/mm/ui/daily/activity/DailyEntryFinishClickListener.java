/*
 * Closes the DailyEntryActivity on click and then sets its exit animation, which only takes effect
 * because it runs right after finish.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.uitz.R;

/**返回按钮监听
**/
final class DailyEntryFinishClickListener implements View.OnClickListener {
	final DailyEntryActivity activity;
	DailyEntryFinishClickListener(DailyEntryActivity a) {
		activity = a;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
	}
}
