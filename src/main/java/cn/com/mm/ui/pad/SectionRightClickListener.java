/*
 * Starts PadEntryAct with the whole curtain list and the tapped position, so the entry screen can
 * page through the section from there.
 */
package cn.com.mm.ui.pad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.uitz.R;

import java.io.Serializable;

/**
 * Opens the pages of the section at the one tapped.
 */
final class SectionRightClickListener implements AdapterView.OnItemClickListener {
	final PadSectionAct activity;

	SectionRightClickListener(PadSectionAct padSectionAct) {
		activity = padSectionAct;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PadEntryAct.class);
		// activity.curtains is the filtered list behind the right adapter, so position indexes the
		// curtain the user tapped. The cast relies on the list being serializable, as the
		// ArrayList from SectionLoadRunnable is.
		intent.putExtra("curtains", (Serializable) activity.curtains);
		intent.putExtra("index", position);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
