/*
 * Runs on each slideshow page change. It records the new position, rewrites the position label and
 * turns the previous and next buttons on or off at the ends of the photo list.
 */
package cn.com.mm.ui.phone;

import cn.com.mm.ui.phone.view.album.MyViewGroup;

/** The slideshow moved to another photo: "n/N" label and previous/next follow. */
final class AlbumPageListener implements MyViewGroup.PageListener {
	final ScrollViewActivity activity;

	AlbumPageListener(ScrollViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageChanged(int index) {
		// The current position is stored on the activity so its other code reads the same index.
		activity.currentPos = index;
		// The index is zero-based, so index 0 shows "1" followed by pageCountLabel.
		activity.itemTitle.setText((index + 1) + activity.pageCountLabel);
		if (activity.navController != null) {
			// With 5 photos, index 0 turns previous off and index 4 turns next off (4 < 5 - 1 is
			// false).
			activity.navController.setPrevEnabled(index > 0);
			activity.navController.setNextEnabled(index < activity.photoList.size() - 1);
		}
	}
}
