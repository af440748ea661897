/*
 * Asks the image loader for the picture of the article at index. A bitmap returned at once is
 * posted through the handler; otherwise the loader later calls imageLoaded, which sets it
 * directly. Both paths end in SubImageShowRunnable for the same slot.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;

import cn.com.mm.bean.Article;
import cn.com.mm.image.loader.ImageLoader;

import java.util.List;

/**
 * Loads the picture of slot index; a cached one is posted at once, another one arrives through
 * imageLoaded on the main thread.
 */
final class SubImageLoadTask implements Runnable, ImageLoader.ImageCallback {
	final PadSubMainAct_new activity;
	private final List<Article> articles;
	private final int index;

	SubImageLoadTask(PadSubMainAct_new padSubMainActNew, List<Article> list, int i) {
		activity = padSubMainActNew;
		articles = list;
		index = i;
	}

	@Override
	public final void run() {
		Bitmap bitmap = activity.imageLoader.loadBitmap(articles.get(index).getImageUrl(), this);
		if (bitmap != null) {
			activity.handler.post(new SubImageShowRunnable(activity, index, bitmap));
		}
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// A null bitmap leaves the placeholder that SubItemShowRunnable set.
		if (bitmap != null) {
			new SubImageShowRunnable(activity, index, bitmap).run();
		}
	}
}
