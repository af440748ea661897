/*
 * Moves the flipper back one child with the push-right animations, the reverse of the push-left
 * slide used when a tag feed opens.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Back from a pushed feed (a tag's feed) to the page before it. */
final class IndexBackListener implements View.OnClickListener {
	final IndexPage page;

	IndexBackListener(IndexPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.flipper.showPrevious(page.pushRightIn, page.pushRightOut);
	}
}
