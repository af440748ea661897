/*
 * Touch listener for the title view; it keeps the base class's behaviour unchanged.
 */
package cn.com.mm.ui.daily.activity;

/** The title scrolls by itself: the screen around it may not take the drag. */
final class PicSingleTitleTouchListener extends PicSinglePagerTouchListener {
	PicSingleTitleTouchListener(final PicSingleAct act) {
		super(act);
	}
}
