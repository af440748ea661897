/*
 * Forwards a tap on a pager photo to photoClicked, with the page position fixed when the page was
 * created.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;

/** A tap on one pager photo. */
final class PhotoClickListener implements View.OnClickListener {
	final PicPagerAdapter adapter;
	private final int position;

	PhotoClickListener(PicPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		adapter.photoClicked(position);
	}
}
