/*
 * Thumbnail click handler that finishes the screen with the tapped position as its result code, so
 * tapping the third thumbnail returns 2.
 */
package cn.com.mm.ui.daily.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.uitz.R;

final class PicThumbItemClickListener implements AdapterView.OnItemClickListener {
	final PicThumbAct activity;

	PicThumbItemClickListener(final PicThumbAct act) {
		this.activity = act;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		activity.setResult(position);
		activity.finish();
		activity.overridePendingTransition(R.anim.stand, R.anim.push_right_out);
	}
}
