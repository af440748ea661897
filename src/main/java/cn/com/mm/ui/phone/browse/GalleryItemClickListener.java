/*
 * Opens MagazineActivity for the tapped cover, passing its Category2 as an extra keyed by the
 * class name, and slides the screens left.
 */
package cn.com.mm.ui.phone.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Category2;
import cn.com.mm.ui.phone.MagazineActivity;
import cn.com.mm.uitz.R;

/** A cover tapped opens that issue. */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryPage page;

	GalleryItemClickListener(GalleryPage page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(page.context, MagazineActivity.class);
		// The cast requires the gallery's adapter to hold Category2 items.
		intent.putExtra(Category2.class.getName(), (Category2) parent.getItemAtPosition(position));
		// The transition is set right after startActivity so it applies to this switch;
		// page.context must be an Activity.
		page.context.startActivity(intent);
		((Activity) page.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
