/*
 * Passes the tapped row's position to the adapter's FirstPageCallback; with no callback set, the
 * tap does nothing.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;

/** A tap on a row's tag goes to the page's callback (the tag's feed). */
final class TagClickListener implements View.OnClickListener {
	final FirstPageAdapter adapter;
	private final int position;

	TagClickListener(FirstPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.callback != null) adapter.callback.onTagClick(position);
	}
}
