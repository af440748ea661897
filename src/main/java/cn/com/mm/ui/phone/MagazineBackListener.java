/*
 * Finishes the magazine screen. The right-push animation is set just after finish, so the close
 * plays it.
 */
package cn.com.mm.ui.phone;

import android.view.View;

import cn.com.mm.uitz.R;

/** The title bar's back button closes the magazine issue screen. */
final class MagazineBackListener implements View.OnClickListener {
	final MagazineActivity activity;

	MagazineBackListener(MagazineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		// This must follow finish() so it replaces the default close animation.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
