/*
 * Checks AlbumCacheTask as a URL-keyed text cache over three rounds. Each round has a writer
 * opened with false, then a reader opened with true: put and commit read back by get, prepare and
 * execute overwriting read back by read, and clear leaving query with null.
 */
package cn.com.mm.data.cache;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumCacheTaskTest {
	private static final String URL = "http://www.magazine.example/list.php?page=1";

	@Test
	public void roundTripOverwriteAndClear() {
		AlbumCacheTask w = new AlbumCacheTask(false);
		w.put(URL, "[1]");
		w.commit();
		AlbumCacheTask r = new AlbumCacheTask(true);
		assertEquals("[1]", r.get(URL));
		// Only the exact key matches: the URL with "2" appended is absent.
		assertNull(r.get(URL + "2"));
		r.close();

		w = new AlbumCacheTask(false);
		w.prepare(URL, "[2]");
		w.execute();
		r = new AlbumCacheTask(true);
		assertEquals("[2]", r.read(URL));
		r.close();

		w = new AlbumCacheTask(false);
		w.clear();
		w.close();
		r = new AlbumCacheTask(true);
		assertNull(r.query(URL));
		r.close();
	}
}
