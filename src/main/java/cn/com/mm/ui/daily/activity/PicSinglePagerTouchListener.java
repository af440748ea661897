package cn.com.mm.ui.daily.activity;

import android.view.MotionEvent;
import android.view.View;

/** The pager keeps its swipes: the screen around it may not take them. */
final class PicSinglePagerTouchListener implements View.OnTouchListener {
	final PicSingleAct activity;

	PicSinglePagerTouchListener(final PicSingleAct act) {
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
