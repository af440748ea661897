/*
 * Connects SlidingView to the shell's static flags: sliding needs both canSlide and slideEnabled,
 * and a tap while the menu is open closes it with closeScroll(true).
 */
package cn.com.mm.ui.daily.activity;

import cn.com.mm.ui.daily.view.SlidingView;

final class SlidingCallback implements SlidingView.Callback {
	final MainActivity_daily activity;

	SlidingCallback(final MainActivity_daily mainDaily) {
		this.activity = mainDaily;
	}

	@Override
	public final boolean isMenuOpen() {
		return MainActivity_daily.isMenuOpen;
	}

	@Override
	public final boolean canSlide() {
		return MainActivity_daily.canSlide && MainActivity_daily.slideEnabled;
	}

	@Override
	public final void onTapWhileOpen() {
		activity.closeScroll(true);
	}
}
