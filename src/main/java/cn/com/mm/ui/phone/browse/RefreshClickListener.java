/*
 * Hands the tap to the static GalleryPage.refresh with this listener's page.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** The refresh button of the gallery. */
final class RefreshClickListener implements View.OnClickListener {
	final GalleryPage page;

	RefreshClickListener(GalleryPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		GalleryPage.refresh(page);
	}
}
