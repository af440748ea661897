/*
 * Returns the tapped thumbnail's position as the result code.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.uitz.R;

/** A tapped thumbnail returns its index as the result code and closes the screen. */
final class ThumbItemClickListener implements AdapterView.OnItemClickListener {
	final ThumbViewActivity activity;

	ThumbItemClickListener(ThumbViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is the raw result code, so position 0 gives 0, the same value as
		// Activity.RESULT_CANCELED. The receiver must read the code as an index. It must be set
		// before finish().
		activity.setResult(position);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
}
