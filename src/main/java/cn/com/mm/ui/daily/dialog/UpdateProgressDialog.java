/*
 * Progress dialog whose cancelability is set from the forced flag each time it is shown.
 */
package cn.com.mm.ui.daily.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The download progress of an update. A forced update's dialog cannot be cancelled before the
 * download is complete.
 */
public class UpdateProgressDialog extends ProgressDialog {
	public boolean forced = false;
	public boolean downloadComplete = false;

	public UpdateProgressDialog(Context context) {
		super(context);
	}

	@Override
	public void show() {
		// forced is read only here, so it must be set before show(); a later change takes effect
		// at the next show.
		setCancelable(!forced);
		super.show();
	}
}
