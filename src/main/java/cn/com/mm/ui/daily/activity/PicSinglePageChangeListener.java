/*
 * Keeps PicSingleAct.currentPos in step with the pager; the download and tap handlers read it to
 * pick their photo.
 */
package cn.com.mm.ui.daily.activity;

import android.support.v4.view.ViewPager;

import cn.com.mm.bean.AlbumPhoto;

/** Another photo: it becomes the current one and its caption is shown. */
final class PicSinglePageChangeListener implements ViewPager.OnPageChangeListener {
	final PicSingleAct activity;

	PicSinglePageChangeListener(final PicSingleAct act) {
		this.activity = act;
	}

	@Override
	public final void onPageSelected(final int position) {
		activity.currentPos = position;
		activity.descView.setText(((AlbumPhoto) activity.pictures.get(position)).getText());
		// The caption may have been scrolled for the previous photo; going back to the top shows
		// the new text from its start.
		activity.descView.scrollTo(0, 0);
	}

	@Override
	public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}
}
