/*
 * Moves the category page's flipper back one child with the push-right animations, returning to
 * the earlier view.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Back from categories to the More list. */
final class MoreBackListener implements View.OnClickListener {
	final CategoryPage page;

	MoreBackListener(CategoryPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.flipper.showPrevious(page.pushRightIn, page.pushRightOut);
	}
}
