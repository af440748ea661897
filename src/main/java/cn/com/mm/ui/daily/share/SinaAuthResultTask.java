/*
 * Posted by SinaAuthTask to the main looper. A null Bundle means the sign-in failed and becomes
 * onCancel; anything else becomes onComplete.
 */
package cn.com.mm.ui.daily.share;

import android.os.Bundle;

/** Hands the sign-in result to the listener on the main thread: onCancel when there is none. */
final class SinaAuthResultTask implements Runnable {
	final SinaShareAuth.AuthListener listener;
	private final Bundle values;

	SinaAuthResultTask(SinaShareAuth.AuthListener listener, Bundle values) {
		this.listener = listener;
		this.values = values;
	}

	@Override
	public final void run() {
		if (values == null) {
			listener.onCancel();
		} else {
			listener.onComplete(values);
		}
	}
}
