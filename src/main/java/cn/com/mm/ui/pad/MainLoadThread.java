/*
 * Parses each body handed over by MagazineListThread. The list is posted to the main thread only
 * when it holds at least one magazine, so an empty or failed parse keeps the covers already shown.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.uitz.R;

import java.util.List;

/** Loads the magazines for the pad home. */
final class MainLoadThread extends MagazineListThread {
	final PadMainAct_new activity;

	MainLoadThread(PadMainAct_new padMainActNew) {
		super(padMainActNew.getString(R.string.p_main_url));
		activity = padMainActNew;
	}

	@Override
	final void show(String body) {
		List list = activity.albumFetcher.parseMagazines(body);
		if (list != null && !list.isEmpty()) {
			activity.handler.post(new MainAdapterReadyRunnable(activity, list));
		}
	}
}
