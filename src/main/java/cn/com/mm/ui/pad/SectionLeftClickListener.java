/*
 * Forwards a tap on the left list to loadSection. The row position equals the article index
 * because the left items are built in article order.
 */
package cn.com.mm.ui.pad;

import android.view.View;
import android.widget.AdapterView;

final class SectionLeftClickListener implements AdapterView.OnItemClickListener {
	final PadSectionAct activity;

	SectionLeftClickListener(PadSectionAct padSectionAct) {
		activity = padSectionAct;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.loadSection(position);
	}
}
