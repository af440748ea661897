/*
 * Toggles whether the current entry is a saved favorite. Under AppEnv.lock it either removes the
 * entry from a FavoriteStore by URL or adds it, flips activity.stored, and tells storeCallback 2
 * for a removal or 1 for an addition, along with the entry's position. It then swaps the button
 * icon and shows a centered toast.
 */
package cn.com.mm.ui.daily.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

//收藏按钮监听
final class DailyEntryStoreClickListener implements View.OnClickListener {
	final DailyEntryActivity activity;

	DailyEntryStoreClickListener(DailyEntryActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {

		// Result code 5 is set on every click, whether the entry ends up stored or removed.
		activity.setResult(5);

		try {
			int res;
			int msg;
			synchronized (AppEnv.lock) {
				FavoriteStore db = new FavoriteStore(false);

				if (activity.stored) {
					db.remove(activity.entry.getUrl());
					res = R.drawable.daily_store_no_gray;
					msg = R.string.delete_store;
					activity.stored = false;
					activity.storeCallback.onStoreChanged(2, activity.entry.getPosition());

				} else {
					db.add(activity.entry);
					res = R.drawable.daily_store_gray;
					msg = R.string.store_success;
					activity.stored = true;
					
					activity.storeCallback.onStoreChanged(1, activity.entry.getPosition());
				}
				db.close();
			}

			activity.storeButton.setImageResource(res);
			Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
