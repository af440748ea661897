/*
 * Moves the ranking's viewFlipper back one child using the screen's own enterAnim and exitAnim.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Back from the ranking to the More list. */
final class RankBackClickListener implements View.OnClickListener {
	final RankScreen screen;

	RankBackClickListener(RankScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		screen.viewFlipper.showPrevious(screen.enterAnim, screen.exitAnim);
	}
}
