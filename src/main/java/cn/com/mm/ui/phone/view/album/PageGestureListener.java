/*
 * Turns detector callbacks into MyViewGroup moves: scrolls drag the group, flings change page by
 * direction, and single taps report the current index.
 */
package cn.com.mm.ui.phone.view.album;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Drags, flings and taps on the album slideshow. */
final class PageGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MyViewGroup view;

	PageGestureListener(MyViewGroup view) {
		this.view = view;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// Returning true on down lets the detector go on to report scrolls, flings and taps.
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
		view.drag(dx);
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
		// A negative x velocity, which is a leftward swipe, goes to the next page.
		view.fling(vx < 0);
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		if (view.itemListener != null) {
			view.itemListener.onItemClick(view.currentIndex);
		}
		return true;
	}
}
