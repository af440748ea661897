/*
 * Steps the page's flipper to its previous child, animating with the page's push-right in and out
 * animations.
 */
package cn.com.mm.ui.phone.browse;

import android.view.View;

/** Back from a category's entries to the categories. */
final class EntryBackListener implements View.OnClickListener {
	final CategoryPage page;

	EntryBackListener(CategoryPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		page.flipper.showPrevious(page.pushRightIn, page.pushRightOut);
	}
}
