/*
 * Turns a tap on the tab list into a PadEntryAct launch. It rebuilds the visible subset of
 * activity.curtains and sends it with the tapped position, and the result comes back to PadTabAct
 * under request code 1.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.bean.Curtain;
import cn.com.mm.uitz.R;

import java.util.ArrayList;

/**
 * Opens the curtain tapped (the header is the first visible one) in PadEntryAct, among the visible
 * curtains of the tab.
 */
final class TabItemClickListener implements AdapterView.OnItemClickListener {
	final PadTabAct activity;

	TabItemClickListener(PadTabAct padTabAct) {
		activity = padTabAct;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.curtains == null) {
			return;
		}
		ArrayList<Curtain> visible = new ArrayList<Curtain>();
		for (Object o : activity.curtains) {
			Curtain curtain = (Curtain) o;
			// A curtain is hidden only when hideFlag is exactly "1"; a null flag, which
			// CurtainParser sets when the key is absent, counts as visible.
			if (curtain.hideFlag == null || !curtain.hideFlag.equals("1")) {
				visible.add(curtain);
			}
		}
		// The position indexes the filtered list, so position 2 opens the third visible curtain; a
		// negative or too large position does nothing.
		if (position < 0 || position >= visible.size()) {
			return;
		}
		Intent intent = new Intent(activity, PadEntryAct.class);
		intent.putExtra("curtains", visible);
		intent.putExtra("index", position);
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
