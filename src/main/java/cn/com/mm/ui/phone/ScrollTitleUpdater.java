/*
 * Runs on the main thread once the photo list is known. It sets the album title and starts the
 * label at the first photo: "1" followed by pageCountLabel.
 */
package cn.com.mm.ui.phone;

/** Shows the album title and "1/N" once the photo list is known. */
final class ScrollTitleUpdater implements Runnable {
	final ImageLoadThread thread;

	ScrollTitleUpdater(ImageLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.activity.titleView.setText(thread.activity.picInfo.getTitle());
		thread.activity.itemTitle.setText("1" + thread.activity.pageCountLabel);
	}
}
