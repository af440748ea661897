/*
 * Opens the tapped row's item through EntryOpener, passing the screen's title as the back text.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.AdapterView;

/** A row of the list opens its article. */
final class PageItemClickListener implements AdapterView.OnItemClickListener {
	final PageScreen screen;

	PageItemClickListener(PageScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		EntryOpener.open(screen.context, parent.getItemAtPosition(position), screen.title);
	}
}
