/*
 * Gesture listener for the shell's GestureDetector that consumes nothing.
 */
package cn.com.mm.ui.daily.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** The shell's gesture listener; the shell moves the menu in onTouch, so nothing is handled here. */
final class MenuGestureListener implements GestureDetector.OnGestureListener {
	final MainActivity_daily activity;

	MenuGestureListener(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	/**
	 * Every callback returns false or does nothing, so the detector's caller always sees the event
	 * as unhandled and the shell's own touch handling keeps control.
	 */
	@Override
	public final boolean onDown(final MotionEvent e) {
		return false;
	}

	@Override
	public final void onShowPress(final MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float dx, final float dy) {
		return false;
	}

	@Override
	public final void onLongPress(final MotionEvent e) {
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float vx, final float vy) {
		return false;
	}
}
