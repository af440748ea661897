/*
 * Removes one item from a FirstPageAdapter's items and refreshes it. List.remove(Object) drops the
 * first equal element; if the item is already gone, only the refresh happens.
 */
package cn.com.mm.ui.phone.adapter;

/** Drops a row that left the favourites after the layout that found it (not during it). */
final class RemoveRowRunnable implements Runnable {
	final FirstPageAdapter adapter;
	private final Object item;

	RemoveRowRunnable(FirstPageAdapter adapter, Object item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void run() {
		adapter.items.remove(item);
		adapter.notifyDataSetChanged();
	}
}
