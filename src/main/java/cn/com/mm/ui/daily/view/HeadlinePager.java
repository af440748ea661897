/*
 * A ViewPager that pages forward through HeadlineLoopRunnable. On every touch event it also writes
 * MainActivity_daily.canSlide, which tells the shell whether it may take the drag. The runnable
 * does not post itself again, so each automatic move needs another restartLoop call.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.com.mm.ui.daily.activity.MainActivity_daily;

/** The home page's headline pager: it moves on by itself every few seconds. */
public class HeadlinePager extends ViewPager {
	/**
	 * In milliseconds, as postDelayed expects.
	 */
	static final int LOOP_DELAY = 4000;

	private final Runnable loopRunnable = new HeadlineLoopRunnable(this);

	public HeadlinePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts the wait for the next automatic page again. */
	public void restartLoop() {
		// Removing first keeps at most one step pending, so repeated calls only push the next move
		// back.
		removeCallbacks(loopRunnable);
		postDelayed(loopRunnable, LOOP_DELAY);
	}

	/** While the pager holds the finger, the shell leaves the horizontal drag to it. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final boolean handled = super.dispatchTouchEvent(ev);
		final int action = ev.getActionMasked();
		// canSlide is false while the pager consumes the gesture and becomes true again on up or
		// cancel.
		MainActivity_daily.canSlide = !handled || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		return handled;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the pending step so that it never runs on a detached pager.
		removeCallbacks(loopRunnable);
		super.onDetachedFromWindow();
	}
}
