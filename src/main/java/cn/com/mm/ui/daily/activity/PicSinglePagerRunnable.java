/*
 * Runs on the UI thread once pictures is filled: it sizes the pager, attaches the adapter, moves
 * to the start photo and fills in the title and caption.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;

import cn.com.mm.bean.AlbumPhoto;

/** Shows the square pager at the start photo, with the album's title and the photo's caption. */
final class PicSinglePagerRunnable implements Runnable {
	final PicSingleAct activity;

	PicSinglePagerRunnable(final PicSingleAct act) {
		this.activity = act;
	}

	@Override
	public final void run() {
		// An out-of-range startIndex falls back to 0; for example, startIndex 7 with 5 photos
		// opens the first photo.
		int start = activity.startIndex >= 0 && activity.startIndex < activity.pictures.size() ? activity.startIndex : 0;
		// The pager is a square as wide as the screen: the title below it sits at that height.
		activity.viewPager.getLayoutParams().height = activity.metrics.widthPixels;
		activity.viewPager.setAdapter(activity.pagerAdapter);
		activity.viewPager.setCurrentItem(start);
		activity.currentPos = start;
		String title = activity.article.getTitle();
		// A null or empty album title falls back to the activity's own title field.
		activity.titleView.setText(title == null || title.length() == 0 ? activity.title : title);
		activity.descView.setText(((AlbumPhoto) activity.pictures.get(start)).getText());
		activity.loadingBar.setVisibility(View.GONE);
	}
}
