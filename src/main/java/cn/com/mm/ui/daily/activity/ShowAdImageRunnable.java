/*
 * UI-thread step of the start ad: it puts the loaded bitmap into adImage, then calls
 * StartAdAct.markAdShown with the activity.
 */
package cn.com.mm.ui.daily.activity;

import android.graphics.Bitmap;

final class ShowAdImageRunnable implements Runnable {
	final StartAdAct activity;
	final Bitmap bitmap;

	ShowAdImageRunnable(final StartAdAct startAdAct, final Bitmap bitmap) {
		this.activity = startAdAct;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		activity.adImage.setImageBitmap(bitmap);
		StartAdAct.markAdShown(activity);
	}
}
