/*
 * Loader callback for MainItemPagerAdapter pages. It finds the ImageView tagged with the URL
 * inside the pager, sizes and fills it, and hides the given spinner layout whether or not an image
 * arrived.
 */
package cn.com.mm.ui.pad.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.mm.image.loader.ImageLoader;

/**
 * Puts a loaded cover into the page tagged with its URL, 464 px wide, and hides the page's spinner.
 */
final class MainItemImageCallback implements ImageLoader.ImageCallback {
	final MainItemPagerAdapter adapter;
	private final RelativeLayout progressLayout;

	MainItemImageCallback(MainItemPagerAdapter a, RelativeLayout rl) {
		adapter = a;
		progressLayout = rl;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageView image = (ImageView) adapter.viewPager.findViewWithTag(url);
		if (image != null && bitmap != null) {
			// The width is fixed at 464 px and the height keeps the aspect ratio: an 800 x 600
			// bitmap gives 600 * (464 / 800) = 348 px.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(464,
					(int) (bitmap.getHeight() * (464.0F / bitmap.getWidth())));
			image.setLayoutParams(params);
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			image.setImageBitmap(bitmap);
		}
		progressLayout.setVisibility(View.GONE);
	}
}
