/*
 * Moves the gallery's flipper back one child with the push-right animations, returning to the view
 * shown before the gallery.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Back from the gallery to the More list. */
final class MagazineBackListener implements View.OnClickListener {
	final GalleryPage page;

	MagazineBackListener(GalleryPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.flipper.showPrevious(page.pushRightIn, page.pushRightOut);
	}
}
