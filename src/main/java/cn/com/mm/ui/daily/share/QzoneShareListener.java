/*
 * Maps the Tencent SDK's QQ zone share callbacks to ShareActivity. Complete and error both end
 * through shareDone, while cancel only hides the progress view and keeps the screen open.
 */
package cn.com.mm.ui.daily.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QzoneShareListener implements IUiListener {
	final ShareActivity activity;

	QzoneShareListener(final ShareActivity act) {
		this.activity = act;
	}

	@Override
	public final void onComplete(final Object response) {
		activity.shareDone(true);
	}

	@Override
	public final void onError(final UiError error) {
		activity.shareDone(false);
	}

	@Override
	public final void onCancel() {
		activity.progressView.setVisibility(android.view.View.GONE);
	}
}
