/*
 * Base touch listener: on each finger-down it asks the view's parent not to intercept the rest of
 * the gesture.
 */
package cn.com.mm.ui.daily.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The pager keeps its swipes: the screen around it may not take them. The title and the caption,
 * which scroll by themselves, keep their drags the same way (the subclasses).
 */
class PicSinglePagerTouchListener implements View.OnTouchListener {
	final PicSingleAct activity;

	PicSinglePagerTouchListener(final PicSingleAct act) {
		this.activity = act;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Returning false leaves the event to the view itself, so the pager or text still scrolls.
		return false;
	}
}
