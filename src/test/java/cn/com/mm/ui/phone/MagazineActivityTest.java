/*
 * Opens MagazineActivity for an issue given as a Category2 with a serial and a period, then waits
 * for its background load. It checks the header row of issue covers and a list that mixes section
 * headers with their articles. Only article rows open EntryActivity. The loaded period and feed
 * texts are kept in AlbumCacheTask under the URLs from getPeriodUrl and getFeedUrl. The second
 * test edits the cached feed to show that a later start ends up with the fresh copy.
 */
package cn.com.mm.ui.phone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.mm.TestSupport;
import cn.com.mm.bean.Article;
import cn.com.mm.bean.Category;
import cn.com.mm.bean.Category2;
import cn.com.mm.data.cache.AlbumCacheTask;
import cn.com.mm.uitz.R;

@RunWith(RobolectricTestRunner.class)
public class MagazineActivityTest extends TestSupport {
	private MagazineActivity start(String period) throws Exception {
		Category2 issue = new Category2();
		issue.setSerial("life");
		issue.setPeriod(period);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MagazineActivity.class).putExtra(Category2.class.getName(), issue);
		return Robolectric.buildActivity(MagazineActivity.class, i).setup().get();
	}

	@Test
	public void showsCoversAndSectionsAndOpensAnArticle() throws Exception {
		MagazineActivity a = start("2013-01");
		// Both are awaited because the test reads the list and the second cover next.
		waitFor(() -> a.listView.getAdapter() != null && a.headerRow.getChildCount() == 2);
		assertEquals(View.GONE, a.loadingView.getVisibility());
		assertEquals("第2期", ((TextView) a.headerRow.getChildAt(1).findViewById(R.id.magazine_text)).getText().toString());
		ListView list = a.listView;
		// header row, then 封面故事 + 2 articles, 生活 + 1 article; the empty section has no row
		assertEquals(6, list.getCount());
		assertEquals("封面故事", ((Category) list.getItemAtPosition(1)).getTitle());
		assertEquals("老街的早晨", ((Article) list.getItemAtPosition(2)).getTitle());
		assertEquals("生活", ((Category) list.getItemAtPosition(4)).getTitle());

		// Position 1 is a section header, so clicking it starts nothing.
		list.performItemClick(null, 1, 1);
		assertNull(shadowOf(a).getNextStartedActivity());
		// Position 5 is the only article under the second section.
		list.performItemClick(null, 5, 5);
		Intent entry = shadowOf(a).getNextStartedActivity();
		assertEquals(EntryActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals("http://www.magazine.example/phone/article.php?id=e3", entry.getStringExtra("url"));
		assertEquals("屋顶花园", ((Article) entry.getSerializableExtra(Article.class.getName())).getTitle());

		// Both responses are read back after loading; the feed entry holds the article titles.
		AlbumCacheTask cache = new AlbumCacheTask(true);
		assertNotNull(cache.get(MagazineActivity.getPeriodUrl(a)));
		assertTrue(cache.get(MagazineActivity.getFeedUrl(a)).contains("屋顶花园"));
		cache.close();
		a.findViewById(R.id.more_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void cachedIssueShowsFirstThenTheFreshOne() throws Exception {
		MagazineActivity a = start("2013-02");
		String feed = MagazineActivity.getFeedUrl(a);
		waitFor(() -> a.listView.getAdapter() != null);
		AlbumCacheTask cache = new AlbumCacheTask(false);
		// Renames a section in the cached feed, so a new screen may first show the stale title;
		// the wait covers the fresh title replacing it.
		cache.put(feed, cache.get(feed).replace("旅行", "旧的"));
		cache.close();
		MagazineActivity b = start("2013-02");
		waitFor(() -> b.listView.getAdapter() != null
				&& "旅行".equals(((Category) b.listView.getItemAtPosition(1)).getTitle()));
		assertEquals("旅行", ((Category) b.listView.getItemAtPosition(1)).getTitle());
	}
}
