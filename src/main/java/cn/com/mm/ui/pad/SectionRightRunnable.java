/*
 * Runs on the main thread. It sets curtains before the adapter, so a tap on the new rows already
 * finds the matching list.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.ui.pad.adapter.SectionRightAdapter;

import java.util.List;

final class SectionRightRunnable implements Runnable {
	final PadSectionAct activity;
	private final List curtains;

	SectionRightRunnable(PadSectionAct padSectionAct, List list) {
		activity = padSectionAct;
		curtains = list;
	}

	@Override
	public final void run() {
		activity.curtains = curtains;
		activity.rightList.setAdapter(new SectionRightAdapter(activity, curtains, activity.rightList));
	}
}
