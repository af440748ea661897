/*
 * Bridges the adapter's PromptListener to DailyEntryActivity by toggling the activity's prompt
 * view.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.ui.daily.adapter.PromptListener;

/** Shows or hides the screen's prompt "左右滑动切换文章". */
final class DailyEntryPromptListener implements PromptListener {
	final DailyEntryActivity activity;

	DailyEntryPromptListener(DailyEntryActivity a) {
		activity = a;
	}

	@Override
	public final void setVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden prompt frees its layout space.
		activity.promptView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
