/*
 * Runnable that hides one page's spinner layout when posted to the UI thread; run never uses the
 * adapter reference it holds.
 */
package cn.com.mm.ui.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;

final class MainItemProgressTask implements Runnable {
	final MainItemPagerAdapter adapter;
	private final RelativeLayout progressLayout;

	MainItemProgressTask(MainItemPagerAdapter a, RelativeLayout rl) {
		adapter = a;
		progressLayout = rl;
	}

	@Override
	public final void run() {
		progressLayout.setVisibility(View.GONE);
	}
}
