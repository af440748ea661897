/*
 * Builds one ImageView page per album photo, tags it with the image URL and loads the bitmap
 * through this adapter's ImageLoader. A bitmap returned at once is shown straight away; otherwise
 * PhotoImageCallback fills the page later, finding it by the tag. Taps go through
 * PhotoClickListener to photoClicked, which calls the Callback or, when the PicActivity
 * constructor was used, that activity's toggleChrome.
 */
package cn.com.mm.ui.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.mm.bean.AlbumPhoto;
import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.ui.pad.view.ViewPagerExt;
import cn.com.mm.ui.phone.PicActivity;

import java.util.List;

/**
 * One page a photo of an album (AlbumPhoto.getImageUrl()), loaded with the ImageLoader. A tap on a
 * photo goes to the callback; the phone viewer's 4-argument form toggles its bars.
 */
public final class PicPagerAdapter extends PagerAdapter {
	/** Told which photo was tapped. */
	public interface Callback {
		void onPhotoClick(int position);
	}

	final Context context;
	final List photos;
	final ViewPagerExt viewPager;
	final Handler handler;
	final Callback callback;
	/**
	 * Set only by the PicActivity constructor; photoClicked turns to it when callback is null.
	 */
	private PicActivity picActivity;
	private final ImageLoader imageLoader = new ImageLoader();

	public PicPagerAdapter(Context context, List photos, ViewPagerExt viewPager, Handler handler, Callback callback) {
		this.context = context;
		this.photos = photos;
		this.viewPager = viewPager;
		this.handler = handler;
		this.callback = callback;
	}

	public PicPagerAdapter(PicActivity activity, List photos, ViewPagerExt viewPager, Handler handler) {
		this(activity, photos, viewPager, handler, null);
		this.picActivity = activity;
	}

	final void photoClicked(int position) {
		// A non-null callback wins; otherwise picActivity from the 4-argument constructor is used.
		if (callback != null) {
			callback.onPhotoClick(position);
		} else {
			picActivity.toggleChrome();
		}
	}

	@Override
	public final int getCount() {
		return photos.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		String url = ((AlbumPhoto) photos.get(position)).getImageUrl();
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// PhotoImageCallback uses this URL tag to find the page when the bitmap arrives later.
		image.setTag(url);
		image.setOnClickListener(new PhotoClickListener(this, position));
		// A non-null result is shown at once; the callback is passed along for a result that comes
		// later.
		Bitmap bitmap = imageLoader.loadBitmap(url, new PhotoImageCallback(this));
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		}
		container.addView(image);
		return image;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The page object is the ImageView itself, so it can be removed directly.
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the view itself.
		return view == object;
	}
}
