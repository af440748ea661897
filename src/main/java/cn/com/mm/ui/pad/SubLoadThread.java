/*
 * Passes each non-null body from MagazineListThread, cached then fresh, to loadMagazines; a null
 * cached body is skipped.
 */
package cn.com.mm.ui.pad;

import cn.com.mm.uitz.R;

/** Loads the magazine list for the sub-main screen; each body goes to loadMagazines. */
final class SubLoadThread extends MagazineListThread {
	final PadSubMainAct_new activity;

	SubLoadThread(PadSubMainAct_new padSubMainActNew) {
		super(padSubMainActNew.getString(R.string.p_main_url));
		activity = padSubMainActNew;
	}

	@Override
	final void show(String body) {
		if (body != null) {
			activity.loadMagazines(body);
		}
	}
}
