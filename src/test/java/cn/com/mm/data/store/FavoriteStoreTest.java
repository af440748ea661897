/*
 * Checks FavoriteStore keyed by article URL, using separate writer (false) and reader (true)
 * instances so every check reads what was closed before.
 */
package cn.com.mm.data.store;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.mm.bean.Article;

@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {
	private static Article article(String url, String title, String updateTime) {
		Article a = new Article();
		a.setUrl(url);
		a.setTitle(title);
		a.setUpdateTime(updateTime);
		return a;
	}

	@Test
	public void addContainsUpdateAndRemoveByUrl() {
		String u1 = "http://www.magazine.example/a/1.html", u2 = "http://www.magazine.example/a/2.html";
		FavoriteStore w = new FavoriteStore(false);
		w.add(article(u1, "一", "1"));
		w.add(article(u2, "二", "1"));
		// Adding u1 again must not add a row. loadAll later sees 2 entries, with u1 first in
		// insertion order.
		w.add(article(u1, "一", "1"));
		w.close();

		FavoriteStore r = new FavoriteStore(true);
		assertTrue(r.contains(u1));
		assertFalse(r.contains("http://www.magazine.example/a/3.html"));
		assertEquals("二", r.get(u2).getTitle());
		List all = r.loadAll();
		assertEquals(2, all.size());
		assertEquals(u1, ((Article) all.get(0)).getUrl());
		r.close();

		w = new FavoriteStore(false);
		w.update(article(u2, "二", "2"));
		// Updating an unknown URL adds nothing. After u1 is removed only u2 remains, with
		// updateTime "2".
		w.update(article("http://www.magazine.example/a/4.html", "四", "2"));
		w.remove(u1);
		w.close();

		r = new FavoriteStore(true);
		assertFalse(r.contains(u1));
		assertEquals("2", r.get(u2).getUpdateTime());
		assertEquals(1, r.loadAll().size());
		r.close();
	}
}
