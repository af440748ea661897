/*
 * Opens the tapped row with EntryOpener and no back text. The entry comes from the shared
 * MainActivity.adapter at the same position, not from the clicked list's own adapter.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.ui.phone.MainActivity;

/** A favourite tapped opens its article. */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListPage owner;

	ListItemClickListener(ListPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		EntryOpener.open(owner.context, MainActivity.adapter.getItem(pos), null);
	}
}
