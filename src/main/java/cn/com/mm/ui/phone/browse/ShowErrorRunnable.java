/*
 * When run, hides the loading view of the SearchThread's screen, then shows an error dialog with
 * the given message. Its only button, OK, just closes it.
 */
package cn.com.mm.ui.phone.browse;

import android.app.AlertDialog;
import android.view.View;

import cn.com.mm.uitz.R;

final class ShowErrorRunnable implements Runnable {

	private final String message;

	final SearchThread owner;

	ShowErrorRunnable(SearchThread owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		owner.screen.loadingView.setVisibility(View.GONE);
		new AlertDialog.Builder(owner.screen.context).setTitle(R.string.error_alert).setMessage(this.message)
		.setPositiveButton(R.string.ok, null).show();
	}

}
