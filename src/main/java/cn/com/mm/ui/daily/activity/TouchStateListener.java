/*
 * Listener for DailyTouchView that closes the viewer through finishWithAnimation on a single tap.
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.view.DailyTouchView;

/** A single tap on the picture closes the viewer. */
final class TouchStateListener implements DailyTouchView.TouchListener {
	final DailyTouchPicAct activity;

	TouchStateListener(DailyTouchPicAct a) {
		activity = a;
	}

	@Override
	public final void onSingleTap() {
		activity.finishWithAnimation();
	}
}
