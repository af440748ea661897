/*
 * Moves the screen's viewFlipper back one child using the screen's own enterAnim and exitAnim.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Back from the list to the More list. */
final class PageBackClickListener implements View.OnClickListener {
	final PageScreen screen;

	PageBackClickListener(PageScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		screen.viewFlipper.showPrevious(screen.enterAnim, screen.exitAnim);
	}
}
