/*
 * A frame layout that decides, with a Callback from the shell, which touches leave its children.
 * dispatchTouchEvent records the down point of every gesture and turns a short up while the menu
 * is open into onTapWhileOpen. onInterceptTouchEvent uses the same point to take touches while the
 * menu is open, or once a mostly rightward drag passes the slop.
 */
package cn.com.mm.ui.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content panel of the daily shell. It takes a rightward drag away from the page (and every
 * touch while the menu is open) so that the shell's touch listener moves the panel; a tap while
 * the menu is open goes to the callback.
 */
public class SlidingView extends FrameLayout {

	/** What the view asks the shell. */
	public interface Callback {
		boolean isMenuOpen();

		boolean canSlide();

		void onTapWhileOpen();
	}

	private Callback callback;
	private float downX, downY;
	private final int touchSlop;

	public SlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSlidingCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Raw screen coordinates are used, so moving the panel does not shift the reference
			// point.
			downX = ev.getRawX();
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && callback != null && callback.isMenuOpen()
				&& Math.abs(ev.getRawX() - downX) < touchSlop && Math.abs(ev.getRawY() - downY) < touchSlop) {
			// A tap is an up within touchSlop of the down on both axes. It is consumed, so the
			// children get no click.
			callback.onTapWhileOpen();
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (callback == null) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// With the menu open, the whole gesture is taken from the children at the down.
			return callback.isMenuOpen();
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getRawX() - downX;
			// Only rightward drags past the slop that are more horizontal than vertical qualify.
			// With slop 16, dx 30 and dy 10 intercepts; dx -30 never does.
			return callback.canSlide() && dx > touchSlop && dx > Math.abs(ev.getRawY() - downY);
		default:
			return false;
		}
	}
}
