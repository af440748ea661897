/*
 * Touch listener for the caption view; all its behaviour comes from PicSinglePagerTouchListener.
 */
package cn.com.mm.ui.daily.activity;

/** The caption scrolls by itself: the screen around it may not take the drag. */
final class PicSingleDescTouchListener extends PicSinglePagerTouchListener {
	PicSingleDescTouchListener(final PicSingleAct act) {
		super(act);
	}
}
