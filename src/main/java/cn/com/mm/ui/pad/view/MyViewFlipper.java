/*
 * ViewFlipper with an overload that installs the given in and out animations before stepping back
 * one page.
 */
package cn.com.mm.ui.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

/** The page flipper of the settings dialogs and the phone browse screens. */
public class MyViewFlipper extends ViewFlipper {
	public MyViewFlipper(Context context) {
		super(context);
	}

	public MyViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Back to the page before, with these animations. */
	public final void showPrevious(Animation in, Animation out) {
		// These animations stay set on the flipper, so later flips reuse them until they are
		// replaced.
		setInAnimation(in);
		setOutAnimation(out);
		showPrevious();
	}
}
