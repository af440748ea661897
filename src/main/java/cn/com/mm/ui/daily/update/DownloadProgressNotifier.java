/*
 * Carries one progress text from ApkDownloadTask and sets it as the progress dialog's message;
 * each update is a new runnable with its own text.
 */
package cn.com.mm.ui.daily.update;

/** Shows the download's percentage in the progress dialog. */
final class DownloadProgressNotifier implements Runnable {
	final ApkDownloadTask owner;
	private final String text;

	DownloadProgressNotifier(final ApkDownloadTask task, final String text) {
		this.owner = task;
		this.text = text;
	}

	@Override
	public final void run() {
		owner.outer.progressDialog.setMessage(text);
	}
}
