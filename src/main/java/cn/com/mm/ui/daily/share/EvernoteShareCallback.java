/*
 * Routes Evernote share results to ShareActivity. Success runs shareDone(true); failure only hides
 * the progress view, leaving the edit screen open without a toast.
 */
package cn.com.mm.ui.daily.share;

final class EvernoteShareCallback implements EvernoteShareController.ShareCallback {
	final ShareActivity activity;

	EvernoteShareCallback(final ShareActivity act) {
		this.activity = act;
	}

	@Override
	public final void onShareSucceeded() {
		activity.shareDone(true);
	}

	@Override
	public final void onShareFailed() {
		activity.progressView.setVisibility(android.view.View.GONE);
	}
}
