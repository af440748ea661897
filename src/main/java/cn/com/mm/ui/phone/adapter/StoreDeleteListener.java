/*
 * Handles the favorite button in "store_url" mode. Under AppEnv.lock it removes the article from
 * FavoriteStore if present, then drops the row from the adapter's list, refreshes the adapter and
 * shows a toast.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;

import com.mediapad.mmutils.AppEnv;

final class StoreDeleteListener implements View.OnClickListener {
    private final Article item;
    private final FirstPageViewHolder holder;
    /**
     * The row index captured when the row was bound; it is checked against the list size before
     * use.
     */
    private final int position;
    final FirstPageAdapter adapter;

    StoreDeleteListener(FirstPageAdapter adapter, Article item, FirstPageViewHolder holder,
                              int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // msgId holds the toast's string resource: delete_store if the article was removed, else
        // index_store_content_text.
        int msgId = R.string.delete_store;
        synchronized (AppEnv.lock) {
            FavoriteStore store = new FavoriteStore(false);
            if (store.contains(this.item.getUrl())) {
                store.remove(this.item.getUrl());
                holder.store.setText(this.adapter.context.getString(msgId));
            } else {
                msgId = R.string.index_store_content_text;
            }
            store.close();
        }
        // 更新item
        if (adapter.items != null && !adapter.items.isEmpty()
                && position >= 0 && position < adapter.items.size()) {
            // The row is removed whether or not the article was still stored; only the toast text
            // differs between the two cases.
            adapter.items.remove(this.position);
        }
        adapter.notifyDataSetChanged();
        Toast.makeText(this.adapter.context, msgId, 100).show();
    }

}
