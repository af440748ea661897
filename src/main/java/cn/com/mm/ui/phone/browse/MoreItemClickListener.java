/*
 * Opens an entry picked in More. PageFactory builds the tapped PageConfig into the flipper after
 * the More list, the flipper advances, and then the page loads.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;
import android.widget.AdapterView;

import cn.com.mm.data.config.PageConfig;
import cn.com.mm.ui.pad.view.MyViewFlipper;

/** A page picked in More is built after the More list (replacing the last one opened) and shown. */
final class MoreItemClickListener implements AdapterView.OnItemClickListener {
	final MoreScreen screen;
	private final MyViewFlipper flipper;

	MoreItemClickListener(MoreScreen screen, MyViewFlipper flipper) {
		this.screen = screen;
		this.flipper = flipper;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		PageConfig config = (PageConfig) parent.getItemAtPosition(position);
		// Child 0 is the More list and every later child is removed, so only one opened page ever
		// sits after it; for example, 3 children become 1.
		while (flipper.getChildCount() > 1) {
			flipper.removeViewAt(1);
		}
		// fromMore is passed as true, so pages that take it are built in their pushed form;
		// showNext then moves to child 1.
		Loadable page = PageFactory.create(screen.context, config, flipper, screen.handler, true);
		flipper.setInAnimation(screen.enterAnim);
		flipper.setOutAnimation(screen.exitAnim);
		flipper.showNext();
		// load runs only after the flip has started.
		page.load();
	}
}
