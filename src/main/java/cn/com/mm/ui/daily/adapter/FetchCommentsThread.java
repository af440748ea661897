/*
 * Runs LoadCommentsRunnable on its own thread, so the first comment fetch stays off the calling
 * thread.
 */
package cn.com.mm.ui.daily.adapter;

/** Loads the article's first comments off the main thread. */
final class FetchCommentsThread extends Thread {
	final EntryAdapter adapter;

	FetchCommentsThread(EntryAdapter a) {
		adapter = a;
	}

	@Override
	public final void run() {
		new LoadCommentsRunnable(adapter).run();
	}
}
