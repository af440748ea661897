/*
 * Exercises the back-issue catalogue. PriorActivity loads pages of issues from the stub content
 * server and fetches another page when the list goes idle at its bottom. A row opens
 * PriorDetailActivity, and an article there opens DailyEntryActivity. The other tests replace the
 * server route or seed AlbumCacheTask to cover an empty catalogue, failing requests, a blank
 * cached entry, a cached page racing the network request, and being offline.
 */
package cn.com.mm.ui.daily.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Article;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.uitz.R;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PriorTest extends TestSupport {
	/**
	 * The cache key of the first catalogue page. Tests that seed AlbumCacheTask write under this
	 * exact string, and the activity picks that entry up.
	 */
	static final String CATALOG = "http://www.mediaserver.example/api_app_ios_300.php?action=catalog";

	@Test
	public void catalogPagesAtTheBottomAndOpensAnIssue() throws Exception {
		PriorActivity act = Robolectric.setupActivity(PriorActivity.class);
		// The first page must fill the adapter with ten rows before the loading view and the
		// noData view are checked as hidden.
		waitClock(() -> act.adapter.getCount() == 10);
		assertEquals(View.GONE, act.loadingView.getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.noData).getVisibility());
		ListView list = act.listView;
		// Paging needs the last row selected and then an idle scroll state. The looper is idled
		// between the two so that the selection is applied before the listener is called.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second fetch grows the adapter from 10 to 14 rows and leaves pageNum at 3. Row 0
		// then carries the 第14期 title.
		waitClock(() -> act.adapter.getCount() == 14);
		assertEquals(3, act.pageNum);
		// A row view built straight from the adapter has the click handler that starts the issue
		// detail screen.
		View row = act.adapter.getView(0, null, list);
		assertEquals("第14期", ((TextView) row.findViewById(R.id.prior_item_title)).getText().toString());
		row.performClick();
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(PriorDetailActivity.class.getName(), detail.getComponent().getClassName());

		// The captured detail intent is replayed to build the issue page, which must list three
		// articles and hide its loading view.
		PriorDetailActivity issue = Robolectric.buildActivity(PriorDetailActivity.class, detail).setup().get();
		waitClock(() -> issue.adapter.getCount() == 3);
		assertEquals(View.GONE, issue.loadingView.getVisibility());
		// Clicking the second article sends its position as pageIndex and the whole article list,
		// whose entry 1 must be 第14期 文章2.
		issue.adapter.getView(1, null, issue.listView).performClick();
		Intent entry = shadowOf(issue).getNextStartedActivity();
		assertEquals(DailyEntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals(1, entry.getIntExtra("pageIndex", -1));
		assertEquals("第14期 文章2", ((ArrayList<Article>) entry.getSerializableExtra("article_list")).get(1).getTitle());
	}

	@Test
	public void blankCacheDoesNotHideTheNetworkCatalog() throws Exception {
		Robolectric.setupActivity(android.app.Activity.class);
		AlbumCacheTask cache = new AlbumCacheTask(false);
		// A cached catalogue that holds only whitespace must not block the network fetch. The
		// activity still reaches ten rows from the server.
		cache.put(CATALOG, " ");
		cache.close();
		PriorActivity act = Robolectric.setupActivity(PriorActivity.class);
		waitClock(() -> act.adapter.getCount() == 10);
	}

	@Test
	public void emptyCatalogShowsTheNoDataView() throws Exception {
		server.stop();
		// Replaces the shared stub server with one whose catalogue array is empty. The activity
		// must then show noData and hide the list.
		server = new ContentServer().route("/api_app_ios_300.php", r -> ContentServer.Reply.json("{\"catalog\":[]}")).start();
		PriorActivity act = Robolectric.setupActivity(PriorActivity.class);
		waitClock(() -> act.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, act.listView.getVisibility());
	}

	@Test
	public void failedCatalogAndIssueHideTheLoadingView() throws Exception {
		server.stop();
		// A 503 reply with an empty body fails both the catalogue request and an issue request.
		// Each screen must still hide its loading view, and the catalogue must also show noData.
		server = new ContentServer().route("/api_app_ios_300.php", r -> new ContentServer.Reply(503, "text/plain", new byte[0])).start();
		PriorActivity act = Robolectric.setupActivity(PriorActivity.class);
		waitClock(() -> act.loadingView.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, act.findViewById(R.id.noData).getVisibility());
		PriorDetailActivity issue = Robolectric.buildActivity(PriorDetailActivity.class,
				new Intent().putExtra("url", CATALOG + "_detail&id=14")).setup().get();
		waitClock(() -> issue.loadingView.getVisibility() == View.GONE);
	}

	@Test
	public void aPageLoadedBeforeTheNetworkCatalogIsLoadedAgain() throws Exception {
		Robolectric.setupActivity(android.app.Activity.class);
		AlbumCacheTask cache = new AlbumCacheTask(false);
		cache.put(CATALOG, "{\"catalog\":[{\"title\":\"第14期\",\"image\":\"\",\"date\":\"\",\"url\":\"\"}]}");
		cache.close();
		// The latch holds back only the catalogue request that has no pagenum parameter. The
		// cached one-row page therefore shows first, and an idle-scroll page brings items to 5
		// before the network reply arrives.
		CountDownLatch network = new CountDownLatch(1);
		server.stop();
		server = new ContentServer().route("/api_app_ios_300.php", r -> {
			if (r.param("pagenum") == null) network.await();
			return null;
		}).start();
		PriorActivity act = Robolectric.setupActivity(PriorActivity.class);
		waitClock(() -> act.adapter.getCount() == 1);
		ListView list = act.listView;
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitClock(() -> act.items.size() == 5);
		network.countDown();
		// After the held request is released, items must end at exactly 10 and pageNum at 2. The
		// page loaded earlier is fetched again rather than lost or counted twice.
		waitClock(() -> act.items.size() == 10);
		assertEquals(2, act.pageNum);
	}

	@Test
	public void offlineShowsTheNetworkError() throws Exception {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// With the network off, the load must still end with the loading view hidden and the
		// net_error string as the latest toast.
		networkOff();
		PriorActivity act = Robolectric.setupActivity(PriorActivity.class);
		waitClock(() -> act.loadingView.getVisibility() == View.GONE);
		assertEquals(app.getString(R.string.net_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
