/*
 * Loads a daily article list page by page on worker threads and shows it in one of two list views,
 * chosen by isSubType. CategoryLoadThread calls fetch off the UI thread, and fetch posts a
 * CategoryShowTask through handler. That task appends the page to articles, sets pageNum and
 * clears loading. The loading flag is the only guard against overlapping loads: each starter
 * checks or sets it, and the show task resets it. The list views stay bound to the same articles
 * list, so a later page only needs the adapter notified.
 */
package cn.com.mm.ui.daily.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.mm.bean.Article;
import cn.com.mm.data.store.FavoriteStore;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.net.parser.AlbumFetcher;
import cn.com.mm.ui.daily.adapter.CategoryAdapter;
import cn.com.mm.ui.daily.adapter.DailyListAdapter;
import cn.com.mm.ui.daily.adapter.HeaderViewProvider;
import cn.com.mm.ui.daily.view.ArticleListView;
import cn.com.mm.uitz.R;
import cn.com.mm.util.ActivityHelper;

import com.mediapad.mmutils.AppEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * A daily article list embedded in the shell: a category or section (first list, big first item),
 * or a hot, tag or search list (second list, rows with tags; a tag tapped there loads its list).
 * The favourites list comes from the favourite store. Extras: title, url, isSubType, issearch,
 * isFavorite.
 */
public class CategoryActivity extends Activity implements HeaderViewProvider {
	List<Article> articles = new ArrayList<Article>();
	boolean showSecondList;
	ArticleListView firstListView;
	ArticleListView secondListView;
	View loadingView;
	ActivityHelper networkState;
	String title;
	String url;
	String tag;
	/**
	 * When set, loadMore pages through this tag instead of url.
	 */
	String selectedTag;
	boolean isSearch;
	boolean isFavorite;
	int pageNum = 1;
	boolean loading = false;
	final Handler handler = new Handler();
	final AlbumFetcher albumFetcher = new AlbumFetcher();
	private View headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_category);
		final Bundle extras = getIntent().getExtras();
		title = extras.getString("title");
		url = extras.getString("url");
		showSecondList = extras.getBoolean("isSubType");
		isSearch = extras.getBoolean("issearch");
		isFavorite = extras.getBoolean("isFavorite");
		networkState = new ActivityHelper(this);
		loadingView = findViewById(R.id.loading);
		firstListView = (ArticleListView) findViewById(R.id.first_list);
		secondListView = (ArticleListView) findViewById(R.id.second_list);
		if (showSecondList) {
			firstListView.setVisibility(View.GONE);
			headerView = LayoutInflater.from(this).inflate(R.layout.daily_title_listview_header, secondListView, false);
			headerView.findViewById(R.id.title_sliding_menu).setOnClickListener(new MenuClickListener(this));
			((TextView) headerView.findViewById(R.id.title_name)).setText(title);
		} else {
			secondListView.setVisibility(View.GONE);
		}
		// Set before the thread starts so that onResume, which follows onCreate, does not start a
		// second load for the favourites page.
		loading = true;
		new Thread(new CategoryLoadThread(this, 1)).start();
	}

	/** The favourites page, reused by the menu, reads the store again each time it is shown. */
	@Override
	protected void onResume() {
		super.onResume();
		// Skipped while a load is running, including the first one started in onCreate.
		if (isFavorite && !loading) {
			// Resets pageNum to 1 but keeps the bound adapter, which shows the same list object.
			clearArticles();
			loading = true;
			new Thread(new CategoryLoadThread(this, 1)).start();
		}
	}

	@Override
	public View getHeaderView() {
		return headerView;
	}

	/** Binds the list to the articles: rows with tags for the second list. */
	final void bindList() {
		if (showSecondList) {
			// The casts hold because articles is the ArrayList created at its field. A new adapter
			// is made on each call, over that same list.
			final DailyListAdapter adapter = new DailyListAdapter(this, new ArrayList<Article>(), (ArrayList<Article>) articles, this);
			adapter.setTagSelectCallback(new CategoryTagPagingListener(this));
			secondListView.setArticleAdapter(adapter);
		} else {
			firstListView.setArticleAdapter(new CategoryAdapter(this, (ArrayList<Article>) articles, title));
		}
	}

	final void clearArticles() {
		articles.clear();
		pageNum = 1;
	}

	final void resetListView() {
		bindList();
		loadingView.setVisibility(View.VISIBLE);
	}

	/** Loads the next page: of the chosen tag if there is one, else of the page's own list. */
	public void loadMore() {
		if (loading) {
			return;
		}
		if (selectedTag != null) {
			// Here loading follows the connection state, so with no network the flag stays false
			// and the next scroll can try again.
			loading = networkState.isConnected();
			new CategoryTagListener(this).onTagSelected(selectedTag);
		} else {
			loading = true;
			// pageNum only moves when CategoryShowTask accepts a page. From pageNum 2 this asks
			// for 3, and if page 3 comes back empty the next call asks for 3 again.
			new Thread(new CategoryLoadThread(this, pageNum + 1)).start();
		}
	}

	/** Fetches one page of url (or reads the favourites) on the calling thread and posts the result. */
	final void fetch(final int page) {
		ArrayList<Article> list;
		if (isFavorite) {
			list = new ArrayList<Article>();
			// Favourites come as one page: page 1 reads the whole store, and any later page is an
			// empty list, which CategoryShowTask hands to CategoryLoadMoreTask.
			if (page == 1) {
				// Store access is held under AppEnv.lock, the lock DailyEntryActivity also takes,
				// and the store is opened and closed inside it.
				synchronized (AppEnv.lock) {
					final FavoriteStore store = new FavoriteStore(true);
					list.addAll(store.loadAll());
					store.close();
				}
			}
		} else {
			// url must already hold a query string, since the paging parameters are joined with &.
			// For page 3 this appends &pagenum=3&perpage=10.
			final String body = HttpUtil.get(url + "&pagenum=" + page + "&perpage=10");
			// A failed fetch and an unreadable body both give null, which on page 1 shows the
			// network error.
			list = body == null ? null : albumFetcher.parseArticles(body);
		}
		// Posting to handler moves the result onto the UI thread, where the lists are touched.
		handler.post(new CategoryShowTask(this, list, page));
	}
}
