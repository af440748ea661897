/*
 * Shows the arrived bitmap in imageView of the activity reached as filler.task.activity.
 * SUHUWeiboEditAct.picture encodes it from that view when a post is made.
 */
package cn.com.mm.weibo.ui;

import android.graphics.Bitmap;

import cn.com.mm.image.loader.ImageLoader;

/**
 * The image of the compose screen arrived: shows it,
 * as SuhuNoteEditViewFiller does for a cached one.
 */
final class SuhuNoteImageCallback implements ImageLoader.ImageCallback {
	final SuhuNoteEditViewFiller filler;

	SuhuNoteImageCallback(SuhuNoteEditViewFiller filler) {
		this.filler = filler;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		filler.task.activity.imageView.setImageBitmap(bitmap);
	}
}
