/*
 * Toggles whether the current article is a favourite. Under AppEnv.lock it removes the article by
 * URL or adds it, then flips the activity's favorited flag. After that it updates the store button
 * icon and shows a matching toast.
 */
package cn.com.mm.ui.phone;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.data.store.FavoriteStore;
import com.mediapad.mmutils.AppEnv;
import cn.com.mm.uitz.R;

final class StoreToggleListener implements View.OnClickListener {
	final EntryActivity activity;

	StoreToggleListener(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Result code 5 is set on every click, whichever way the toggle goes.
		activity.setResult(5);
		int resId, toastMsgId = 0;
		synchronized (AppEnv.lock) {
			FavoriteStore favStore = new FavoriteStore(false);
			if (activity.favorited) {
				favStore.remove(activity.url);
				resId = R.drawable.p_entry_store_new;
				toastMsgId = R.string.delete_store;
				activity.favorited = false;
			} else {
				favStore.add(activity.article);
				resId = R.drawable.p_entry_store_on_new;
				toastMsgId = R.string.store_success;
				activity.favorited = true;
			}
			favStore.close();
		}

		activity.storeButton.setImageResource(resId);
		Toast.makeText(activity, toastMsgId, Toast.LENGTH_SHORT).show();

	}
}
