/*
 * Shows the arrived bitmap in imagePreview of the activity reached as filler.task.activity. It
 * then stores the bitmap's PNG bytes as the "pic" part that picture returns for the note screen.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.util.BitmapUtil;
import cn.com.mm.weibo.api.FileParameter;

/**
 * The image of the compose screen arrived: shows it and builds the "pic" upload part,
 * as SinaNoteEditViewFiller does for a cached one.
 */
final class SinaNoteImageCallback implements ImageLoader.ImageCallback {
	final SinaNoteEditViewFiller filler;

	SinaNoteImageCallback(SinaNoteEditViewFiller filler) {
		this.filler = filler;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		filler.task.activity.imagePreview.setImageBitmap(bitmap);
		// A failure here is printed, and the previous part is kept.
		try {
			filler.task.activity.picturePart = new FileParameter("pic", BitmapUtil.toBytes(bitmap));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
