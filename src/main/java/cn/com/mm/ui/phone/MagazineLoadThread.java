/*
 * Loads two feeds for a MagazineActivity in the background, the periods list first and then the
 * sections list. Each feed is read first from the album cache and then from the network. A cached
 * body is parsed and shown at once. The fetched body is parsed, shown again and written back to
 * the cache only when there was no cache entry or the new body differs. Each parse overwrites the
 * activity's items or params field, and all view work is posted to the activity's handler.
 */
package cn.com.mm.ui.phone;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.mm.bean.Category;
import cn.com.mm.bean.Category2;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.ui.phone.adapter.ListBarAdapter;
import cn.com.mm.ui.phone.adapter.SectionItem;
import com.mediapad.mmutils.AppEnv;
import cn.com.mm.uitz.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MagazineLoadThread extends Thread {
	final MagazineActivity activity;
	private final LayoutInflater inflater;

	MagazineLoadThread(MagazineActivity activity, LayoutInflater inflater) {
		this.activity = activity;
		this.inflater = inflater;
	}

	@Override
	public final void run() {
		// Show cached data first, then refresh from the network and update the cache if it changed
		String url = MagazineActivity.getPeriodUrl(activity);
		String cachedValue = null;
		// Every cache access opens its own AlbumCacheTask under AppEnv.lock and closes it before
		// the lock is released; reads pass true and writes pass false.
		synchronized (AppEnv.lock) {
			AlbumCacheTask cacheTask = new AlbumCacheTask(true);
			cachedValue = cacheTask.get(url);
			cacheTask.close();
		}

		if (cachedValue != null) {
			activity.items = activity.loader.parseMagazines(cachedValue);
			if (activity.items != null && !activity.items.isEmpty()) {
				for (int i = 0; i < activity.items.size(); i++) {
					Category2 category2 = (Category2) activity.items.get(i);
					TableRow.LayoutParams layoutparams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
					View view = inflater.inflate(R.layout.magazine_item, null);
					ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.magazine_item_img_progressbar);
					// The first item gets padding on all four sides and later items drop the left
					// margin, so neighbouring covers are one padding apart.
					if (i == 0)
						layoutparams.setMargins(activity.padding, activity.padding, activity.padding, activity.padding);
					else
						layoutparams.setMargins(0, activity.padding, activity.padding, activity.padding);
					view.setLayoutParams(layoutparams);
					String imageUrl = category2.getImageUrl();
					int cid = category2.getCategoryId();
					((ImageView) view.findViewById(R.id.magazine_img)).setTag(imageUrl);
					TextView textview = (TextView) view.findViewById(R.id.magazine_text);
					// Filling in the text is posted to the handler, while the cover download
					// starts here with the progress bar handed to its callback.
					CachedItemUpdate update = new CachedItemUpdate(this, view, textview, cid);
					activity.handler.post(update);
					activity.client.load(imageUrl, new CachedCoverCallback(this, progressBar), true);
				}
			}
		}

		String newValue = HttpUtil.fetch(url);
		// A null fetch with a cache entry present refreshes nothing; with no cache entry, even a
		// null body is parsed, posted and stored.
		if (cachedValue == null || (newValue != null && !newValue.equals(cachedValue))) {
			activity.items = activity.loader.parseMagazines(newValue);
			// ItemsRefresh is posted ahead of the per-item updates, so the handler runs it before
			// them.
			ItemsRefresh refresh = new ItemsRefresh(this);
			activity.handler.post(refresh);
			if (activity.items != null && !activity.items.isEmpty()) {
				for (int i = 0; i < activity.items.size(); i++) {
					Category2 category2 = (Category2) activity.items.get(i);
					TableRow.LayoutParams layoutparams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
					// Fetched items use fixed margins of 5 where cached items use
					// activity.padding.
					if (i == 0)
						layoutparams.setMargins(5, 5, 5, 5);
					else
						layoutparams.setMargins(0, 5, 5, 5);
					View view = inflater.inflate(R.layout.magazine_item, null);
					ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.magazine_item_img_progressbar);
					view.setLayoutParams(layoutparams);
					String imageUrl = category2.getImageUrl();
					int cid = category2.getCategoryId();
					((ImageView) view.findViewById(R.id.magazine_img)).setTag(imageUrl);
					TextView textview = (TextView) view.findViewById(R.id.magazine_text);
					FetchedItemUpdate update = new FetchedItemUpdate(this, view, textview, cid);
					activity.handler.post(update);
					activity.client.load(imageUrl, new FetchedCoverCallback(this, progressBar), true);
				}
			}
			synchronized (AppEnv.lock) {
				AlbumCacheTask cacheTask = new AlbumCacheTask(false);
				cacheTask.put(url, newValue);
				cacheTask.close();
			}
		}

		// The same cache-then-network pass is repeated for the section feed.
		url = MagazineActivity.getFeedUrl(activity);
		cachedValue = null;
		synchronized (AppEnv.lock) {
			AlbumCacheTask cacheTask = new AlbumCacheTask(true);
			cachedValue = cacheTask.get(url);
			cacheTask.close();
		}

		if (cachedValue != null) {
			activity.params = activity.loader.parseSections(cachedValue);
			List sectionItems = new ArrayList();
			if (activity.params != null) {
				for (Iterator iterator = activity.params.values().iterator(); iterator.hasNext();) {
					Category category = (Category) iterator.next();
					// Only non-null categories with at least one item become sections, each with
					// its own ListBarAdapter over its items.
					if (category != null) {
						List categoryItems = category.getItems();
						if (categoryItems != null && !categoryItems.isEmpty()) {
							ListBarAdapter rows = new ListBarAdapter(activity, categoryItems, activity.listView,
									activity.handler);
							sectionItems.add(new SectionItem(category, rows));
						}
					}
				}
			}

			// An empty section list leaves the adapter and the screen untouched.
			if (!sectionItems.isEmpty()) {
				activity.adapter.setItems(sectionItems);
				SectionsRefresh refresh = new SectionsRefresh(this);
				activity.handler.post(refresh);
			}
		}

		newValue = HttpUtil.fetch(url);
		// As in the period check above, a body that differs in any way, letter case too, counts as
		// changed.
		if (cachedValue == null || (newValue != null && !newValue.equals(cachedValue))) {
			activity.params = activity.loader.parseSections(newValue);
			List sectionItems = new ArrayList();
			if (activity.params != null) {
				for (Iterator iterator = activity.params.values().iterator(); iterator.hasNext();) {
					Category category = (Category) iterator.next();
					if (category != null) {
						List categoryItems = category.getItems();
						if (categoryItems != null && !categoryItems.isEmpty()) {
							ListBarAdapter rows = new ListBarAdapter(activity, categoryItems, activity.listView,
									activity.handler);
							sectionItems.add(new SectionItem(category, rows));
						}
					}
				}
			}

			if (!sectionItems.isEmpty()) {
				activity.adapter.setItems(sectionItems);
				SectionsRefreshAlt refresh = new SectionsRefreshAlt(this);
				activity.handler.post(refresh);
			}
			// The new body is cached even when it produced no sections.
			synchronized (AppEnv.lock) {
				AlbumCacheTask cacheTask = new AlbumCacheTask(false);
				cacheTask.put(url, newValue);
				cacheTask.close();
			}
		}
	}
}
