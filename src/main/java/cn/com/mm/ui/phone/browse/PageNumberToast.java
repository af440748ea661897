/*
 * Shows the given hint in a short toast using the context of the task's screen; callers post it so
 * it runs on the UI thread.
 */
package cn.com.mm.ui.phone.browse;

import android.widget.Toast;

/** Tells which page of the feed is being loaded. */
final class PageNumberToast implements Runnable {
	final AlbumsLoadTask task;
	private final String hint;

	PageNumberToast(AlbumsLoadTask task, String hint) {
		this.task = task;
		this.hint = hint;
	}

	@Override
	public final void run() {
		Toast.makeText(task.screen.context, hint, Toast.LENGTH_SHORT).show();
	}
}
