/*
 * Empties the header row of covers. It runs before the network pass adds fresh covers, so no cover
 * is shown twice.
 */
package cn.com.mm.ui.phone;

/** Clears the covers shown from the cache before the fresh ones are added. */
final class ItemsRefresh implements Runnable {
	final MagazineLoadThread thread;

	ItemsRefresh(MagazineLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		thread.activity.headerRow.removeAllViews();
	}
}
