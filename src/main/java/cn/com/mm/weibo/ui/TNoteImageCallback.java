/*
 * Shows the arrived bitmap in imageView and saves it as a PNG. The note screen's imageFile then
 * points at that PNG, from which a file-based FileParameter can be read.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;
import cn.com.mm.util.BitmapUtil;
import cn.com.mm.util.FileUtil;

import java.io.File;

/**
 * The image of the compose screen arrived: shows it, saves it as a PNG and points imageFile at it,
 * as TNoteEditViewFiller does for a cached one.
 */
final class TNoteImageCallback implements ImageLoader.ImageCallback {
	final TNoteEditViewFiller filler;

	TNoteImageCallback(TNoteEditViewFiller filler) {
		this.filler = filler;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		filler.task.activity.imageView.setImageBitmap(bitmap);
		// The path is the url's cache file path with ".png" added, so the saved copy sits in the
		// same folder as the cached download.
		String file = FileUtil.getLocalPath(url) + ".png";
		BitmapUtil.save(bitmap, file);
		filler.task.activity.imageFile = new File(file);
	}
}
