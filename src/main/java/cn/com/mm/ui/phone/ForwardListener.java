/*
 * Forwards the article through EntryActivity.shareToWeibo, using the activity held here.
 */
package cn.com.mm.ui.phone;

import android.view.View;

/** The toolbar's forward button: shares the article through the weibo note screen. */
final class ForwardListener implements View.OnClickListener {
	final EntryActivity activity;

	ForwardListener(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		EntryActivity.shareToWeibo(activity);
	}
}
