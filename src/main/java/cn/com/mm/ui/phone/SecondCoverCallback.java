package cn.com.mm.ui.phone;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.mm.image.loader.ImageLoader;

/** Shows a loaded issue cover in its cell and hides the cell's progress bar. */
final class SecondCoverCallback implements ImageLoader.ImageCallback {
	final MagazineLoadThread thread;
	private final ProgressBar progressBar;

	SecondCoverCallback(MagazineLoadThread thread, ProgressBar progressBar) {
		this.thread = thread;
		this.progressBar = progressBar;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		ImageView image = (ImageView) ((View) progressBar.getParent()).findViewWithTag(url);
		if (image != null && bitmap != null) {
			image.setImageBitmap(bitmap);
		}
		progressBar.setVisibility(View.GONE);
	}
}
