/*
 * Touch listener that compares each move with the y of the last down event and tells the adapter's
 * listener to hide or show the bars.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.MotionEvent;
import android.view.View;

/** Scrolling the page down hides the screen's bars, scrolling back up shows them; the page still scrolls. */
final class TouchListener implements View.OnTouchListener {
	final EntryAdapter adapter;
	private float downY;

	TouchListener(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && adapter.adapterListener != null) {
			// Any move while a listener is set turns the adapter's auto-scroll off.
			adapter.autoScroll = false;
			// The threshold is 40 in event coordinates. From a down at y=300, a move to 250 (-50)
			// hides the bars, a move to 350 (+50) shows them, and a move to 270 (-30) does
			// nothing.
			if (event.getY() - downY < -40) {
				adapter.adapterListener.onBarsHidden(true);
			} else if (event.getY() - downY > 40) {
				adapter.adapterListener.onBarsHidden(false);
			}
		}
		return false;
	}
}
