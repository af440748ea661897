/*
 * Opens the tapped ranked item through EntryOpener, passing the screen's title as the back text.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.AdapterView;

/** A ranked article tapped opens it. */
final class RankItemClickListener implements AdapterView.OnItemClickListener {
	final RankScreen screen;

	RankItemClickListener(RankScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		EntryOpener.open(screen.context, parent.getItemAtPosition(position), screen.title);
	}
}
