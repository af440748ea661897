/*
 * Runs on a background thread started by loadSection. It fetches and parses the list url, drops
 * hidden curtains and posts the rest to the main thread; a null parse posts nothing.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.bean.Curtain;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.pad.parse.CurtainParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the visible pages of one section and posts them to the right list.
 */
final class SectionLoadRunnable implements Runnable {
	final PadSectionAct activity;
	private final String url;

	SectionLoadRunnable(PadSectionAct padSectionAct, String listUrl) {
		activity = padSectionAct;
		url = listUrl;
	}

	@Override
	public final void run() {
		List list = CurtainParser.parseCurtains(HttpUtil.get(url));
		if (list == null) {
			return;
		}
		List<Curtain> visible = new ArrayList<Curtain>();
		for (Object o : list) {
			Curtain curtain = (Curtain) o;
			// Only a flag of exactly "1" hides a curtain; null or any other value keeps it.
			if (curtain.hideFlag == null || !curtain.hideFlag.equals("1")) {
				visible.add(curtain);
			}
		}
		activity.handler.post(new SectionRightRunnable(activity, visible));
	}
}
