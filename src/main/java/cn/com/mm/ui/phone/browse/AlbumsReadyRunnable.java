/*
 * Runs through the handler after AlbumsLoadThread. It hides the loading view and, if an album is
 * set, fills the head with that album's title and cover and binds the row adapter. It is also the
 * cover's image callback, so a cover that loads later replaces the head image.
 */
package cn.com.mm.ui.phone.browse;

import android.graphics.Bitmap;
import android.view.View;

import cn.com.mm.image.loader.ImageLoader;

/** Shows the albums: the newest one's cover and title in the head, the rows below. */
final class AlbumsReadyRunnable implements Runnable, ImageLoader.ImageCallback {
	final AlbumsPage page;

	AlbumsReadyRunnable(AlbumsPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.loadingView.setVisibility(View.GONE);
		// No album leaves the list on its previous adapter.
		if (page.album == null) return;
		page.headText.setText(page.album.getTitle());
		// A cover returned at once is shown now; otherwise imageLoaded sets it.
		Bitmap cover = new ImageLoader().loadBitmap(page.album.getImage(), this);
		if (cover != null) page.headImage.setImageBitmap(cover);
		page.listView.setAdapter(page.albumAdapter);
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) page.headImage.setImageBitmap(bitmap);
	}
}
