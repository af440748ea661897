/*
 * Updates the position counter and the title text whenever the gallery's selected cover changes;
 * losing the selection leaves both unchanged.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Category2;

/** The cover in the middle: its place ("2/5") and its title under the gallery. */
final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final GalleryPage page;

	GalleryItemSelectedListener(GalleryPage page) {
		this.page = page;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// The position is zero-based, so the third of five covers reads 3/5.
		page.positionText.setText((position + 1) + "/" + parent.getCount());
		page.titleText.setText(((Category2) parent.getItemAtPosition(position)).getTitle());
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
