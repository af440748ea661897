/*
 * A ScrollView that forwards each scroll change's new and old vertical positions to one optional
 * listener.
 */
package cn.com.mm.ui.phone.view.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to a listener (the article screen hides its toolbar
 * with it).
 */
public class MyScrollView extends ScrollView {
	/** Told the new and the old vertical scroll position. */
	public interface OnScrollListener {
		void onScroll(int y, int oldY);
	}

	private OnScrollListener listener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A later call replaces the listener, and null stops the reports.
	 */
	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first, so the ScrollView finishes its own handling before the listener sees t
		// and oldt.
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, scrolling works as in a plain ScrollView.
		if (listener != null) {
			listener.onScroll(t, oldt);
		}
	}
}
