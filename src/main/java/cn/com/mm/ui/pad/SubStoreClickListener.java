/*
 * Opens the favourites with a push-up transition; PadStoreAct's back button, PicBackClickListener,
 * closes them with the matching push-down.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.view.View;

import cn.com.mm.uitz.R;

final class SubStoreClickListener implements View.OnClickListener {
	final PadSubMainAct_new activity;

	SubStoreClickListener(PadSubMainAct_new padSubMainActNew) {
		activity = padSubMainActNew;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, PadStoreAct.class));
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
