/*
 * Delivers a loaded photo to the pager; showTagged finds the page through the URL tag that
 * instantiateItem sets on each ImageView.
 */
package cn.com.mm.ui.phone.adapter;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/** Puts a loaded photo into the pager page that shows its URL. */
final class PhotoImageCallback implements ImageLoader.ImageCallback {
	final PicPagerAdapter adapter;

	PhotoImageCallback(PicPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageLoader.showTagged(adapter.viewPager, url, bitmap);
	}
}
