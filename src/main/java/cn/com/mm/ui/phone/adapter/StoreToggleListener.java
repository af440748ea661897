/*
 * Toggles an article's favorite state. Under AppEnv.lock it removes the article from FavoriteStore
 * if present, or adds it if not, then updates the button text and shows a toast.
 */
package cn.com.mm.ui.phone.adapter;

import android.view.View;
import android.widget.Toast;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;

import com.mediapad.mmutils.AppEnv;

final class StoreToggleListener implements View.OnClickListener {
    private final Article item;
    private final FirstPageViewHolder holder;
    final FirstPageAdapter adapter;

    StoreToggleListener(FirstPageAdapter adapter, Article item, FirstPageViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int msgId;
        synchronized (AppEnv.lock) {
            FavoriteStore store = new FavoriteStore(false);

            // 更新item
            if (store.contains(this.item.getUrl())) {
                store.remove(this.item.getUrl());
                msgId = R.string.delete_store;
                holder.store.setText(this.adapter.context.getString(R.string.index_store_content_text));
            } else {
                store.add(this.item);
                msgId = R.string.store_success;
                holder.store.setText(this.adapter.context.getString(R.string.index_store_cancle_content_text));
            }

            store.close();
        }

        // The toast shows delete_store after a removal and store_success after an add.
        Toast.makeText(this.adapter.context, msgId, 100).show();
    }

}
