/*
 * Sets the bitmap on the picture of pageLayout's child at index. It must run on the main thread,
 * and after SubItemShowRunnable has filled that slot, or the placeholder would replace the bitmap.
 */
package cn.com.mm.ui.pad;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.com.mm.uitz.R;

final class SubImageShowRunnable implements Runnable {
	final PadSubMainAct_new activity;
	private final int index;
	private final Bitmap bitmap;

	SubImageShowRunnable(PadSubMainAct_new padSubMainActNew, int i, Bitmap b) {
		activity = padSubMainActNew;
		index = i;
		bitmap = b;
	}

	@Override
	public final void run() {
		((ImageView) activity.pageLayout.getChildAt(index).findViewById(R.id.p_ad_img)).setImageBitmap(bitmap);
	}
}
