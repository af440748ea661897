/*
 * Opens the tapped result with EntryOpener, using the context and back text passed in at
 * construction rather than any taken from the screen.
 */
package cn.com.mm.ui.phone.browse;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/** A result tapped opens its article. */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchScreen screen;
	private final String backText;
	private final Context context;

	SearchItemClickListener(SearchScreen screen, String backText, Context context) {
		this.screen = screen;
		this.backText = backText;
		this.context = context;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		EntryOpener.open(context, parent.getItemAtPosition(position), backText);
	}
}
