/*
 * Both touch hooks short-circuit on isEnabled(). While disabled, the pager neither intercepts nor
 * consumes touches, so children and parents receive them, and pages can still change through code.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The photo and section pager; while disabled it ignores swipes and pages only by code. */
public class ViewPagerExt extends ViewPager {
	public ViewPagerExt(Context context) {
		super(context);
	}

	public ViewPagerExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isEnabled() && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isEnabled() && super.onTouchEvent(ev);
	}
}
