/*
 * Runnable that hides one row's spinner layout on the UI thread; it keeps the adapter, but run
 * uses only the layout.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class SectionLeftProgressTask implements Runnable {
	final SectionLeftAdapter adapter;
	private final RelativeLayout progressLayout;

	SectionLeftProgressTask(SectionLeftAdapter a, RelativeLayout rl) {
		adapter = a;
		progressLayout = rl;
	}

	@Override
	public final void run() {
		progressLayout.setVisibility(View.GONE);
	}
}
