/*
 * Behaves exactly like CachedItemUpdate; only its type marks a cover from the network pass.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.TextView;

/** CachedItemUpdate for the network pass. */
final class FetchedItemUpdate extends CachedItemUpdate {
	FetchedItemUpdate(MagazineLoadThread thread, View view, TextView text, int cid) {
		super(thread, view, text, cid);
	}
}
