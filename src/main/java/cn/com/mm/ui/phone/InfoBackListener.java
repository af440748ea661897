/*
 * Closes the info screen when the back button is clicked.
 */
package cn.com.mm.ui.phone;

import android.view.View;

final class InfoBackListener implements View.OnClickListener {
	final InfoActivity activity;

	InfoBackListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
