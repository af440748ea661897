/*
 * Reloads the favourites in every onResume, so changes made on a screen opened from here show on
 * return. The list is read under AppEnv.lock, the same lock MagazineListThread takes around its
 * cache.
 */
package cn.com.mm.ui.pad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.uitz.R;
import com.mediapad.mmutils.AppEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites, newest first; a tap opens the page.
 */
public class PadStoreAct extends Activity {
	List articles;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_store);
		listView = (ListView) findViewById(R.id.p_store_list);
		listView.setOnItemClickListener(new StoreItemClickListener(this));
		findViewById(R.id.p_store_back).setOnClickListener(new PicBackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		synchronized (AppEnv.lock) {
			FavoriteStore store = new FavoriteStore(true);
			articles = store.loadAll();
			store.close();
		}
		// Titles keep the order of articles, so a row position is also an index into articles for
		// StoreItemClickListener.
		List<String> titles = new ArrayList<String>();
		for (Object o : articles) {
			titles.add(((Article) o).getTitle());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.p_store_item, titles));
		findViewById(R.id.p_store_empty).setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
