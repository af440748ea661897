/*
 * Click handler that opens the entry screen for one CategoryAdapter item by calling the static
 * startEntryActivity with the stored index.
 */
package cn.com.mm.ui.daily.adapter;

import android.view.View;

final class SubtitleClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;
	final int index;

	SubtitleClickListener(final CategoryAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		CategoryAdapter.startEntryActivity(adapter, index);
	}
}
