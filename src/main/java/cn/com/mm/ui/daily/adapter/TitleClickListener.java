/*
 * Adds no behavior of its own. The two constructors only pass a CategoryAdapter or a
 * DailyListAdapter and the row index up to ImageClickListener.
 */
package cn.com.mm.ui.daily.adapter;

/** Opens the article of a row from its title, as ImageClickListener does from its image. */
final class TitleClickListener extends ImageClickListener {
	TitleClickListener(final CategoryAdapter adapter, final int index) {
		super(adapter, index);
	}

	TitleClickListener(final DailyListAdapter adapter, final int index) {
		super(adapter, index);
	}
}
