/*
 * Checks AlbumFetcher's parsing of the magazine list into Category2 objects with nested Article2
 * objects, and of the update answer into a map. Input that is null or not valid JSON gives null
 * rather than an exception.
 */
package cn.com.mm.net.parser;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.mm.bean.Article2;
import cn.com.mm.bean.Category2;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlbumFetcherPadTest {
	@Test
	public void magazinesAndUpdate() {
		AlbumFetcher f = new AlbumFetcher();
		List list = f.parseMagazines("{\"magazines\":[{\"id\":\"m1\",\"title\":\"A B\",\"categoryId\":3,"
				+ "\"articles\":[{\"thumbUrl\":\"t\",\"articleList\":\"l\",\"categoryId\":\"101\"}]},{\"id\":\"m2\"}]}");
		assertEquals(2, list.size());
		Category2 m = (Category2) list.get(0);
		// categoryId arrives as a JSON number here but as a string inside the article, and each
		// keeps that form.
		assertEquals(3, m.getCategoryId());
		Article2 a = (Article2) m.getArticles().get(0);
		assertEquals("l", a.getArticleList());
		assertEquals("101", a.getCategoryId());
		// A magazine without "articles" gets an empty list, not null.
		assertTrue(((Category2) list.get(1)).getArticles().isEmpty());
		assertNull(f.parseMagazines(null));
		assertNull(f.parseMagazines("<html>"));

		Map u = f.parseUpdate("{\"version\":\"2.0\",\"memo\":\"m\",\"update_url\":\"http://h/a.apk\"}");
		assertEquals("http://h/a.apk", u.get("update_url"));
		// An answer with only a version gives null, so the map is returned only when the update
		// fields are present.
		assertNull(f.parseUpdate("{\"version\":\"2.0\"}"));
		assertNull(f.parseUpdate(null));
	}
}
