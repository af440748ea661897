package cn.com.mm.ui.daily.activity;

import android.view.MotionEvent;
import android.view.View;

/** The caption scrolls by itself: the screen around it may not take the drag. */
final class PicSingleDescTouchListener implements View.OnTouchListener {
	final PicSingleAct activity;

	PicSingleDescTouchListener(final PicSingleAct act) {
		this.activity = act;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return false;
	}
}
