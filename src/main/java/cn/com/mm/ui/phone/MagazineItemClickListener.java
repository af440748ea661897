/*
 * Opens the tapped row through SearchItemClickListener.open, with the issue title as the back
 * text. Rows whose item is not an Article are ignored there, which is why headers and covers do
 * nothing.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.AdapterView;

/** An article row of the issue opens the article; section headers and the covers do nothing. */
final class MagazineItemClickListener implements AdapterView.OnItemClickListener {
	final MagazineActivity activity;

	MagazineItemClickListener(MagazineActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchItemClickListener.open(activity, parent.getItemAtPosition(position), activity.title);
	}
}
