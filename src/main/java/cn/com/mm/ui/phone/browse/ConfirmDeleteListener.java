/*
 * Handles the positive answer of the delete dialog. It removes the favourite at the captured
 * position from the FavoriteStore under AppEnv.lock, then drops it from MainActivity's shared
 * items and refreshes the shared adapter.
 */
package cn.com.mm.ui.phone.browse;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.ui.phone.MainActivity;
import cn.com.mm.uitz.R;

import com.mediapad.mmutils.AppEnv;

/** OK on the delete prompt: the favourite at the pressed row leaves the store and the list. */
final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteEntryListener owner;
	private final int position;

	ConfirmDeleteListener(DeleteEntryListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The article is read first so that its URL keys the store delete; position must still
		// match the row the dialog was opened for.
		Article article = (Article) MainActivity.items.get(position);
		// Opening, removing and closing the store all happen under the shared lock.
		synchronized (AppEnv.lock) {
			FavoriteStore store = new FavoriteStore(false);
			store.remove(article.getUrl());
			store.close();
		}
		// Removing by index shifts every later row up by one.
		MainActivity.items.remove(position);
		MainActivity.adapter.notifyDataSetChanged();
		Toast.makeText(owner.owner.context, R.string.delete_store, Toast.LENGTH_SHORT).show();
	}
}
