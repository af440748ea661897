/*
 * Checks ImageLoader's three layers against a real 4×3 PNG served by ContentServer: the memory
 * cache shared across loader instances, the file cache on disk, and the network. Asynchronous
 * answers arrive through callbacks on the main looper and are counted in calls. hits proves how
 * many times the network was used.
 */
package cn.com.mm.image.loader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.mm.TestSupport;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest extends TestSupport {
	/**
	 * Incremented on the server's thread, hence atomic.
	 */
	private final AtomicInteger hits = new AtomicInteger();
	private Bitmap gotBitmap;
	private String gotUrl, gotPath;
	/**
	 * Raised only by the callbacks, which run on the main thread during looper idling.
	 */
	private int calls;

	@Before
	public void start() throws Exception {
		BufferedImage img = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		final byte[] body = png.toByteArray();
		// Any host that the requests go to reaches this route by path, so every image URL below
		// ends up here.
		server.route("/f2test/pic.png", req -> {
			hits.incrementAndGet();
			return new ContentServer.Reply(200, "image/png", body);
		});
	}

	private final ImageLoader.ImageCallback imageCb = new ImageLoader.ImageCallback() {
		public void imageLoaded(Bitmap bitmap, String url) {
			gotBitmap = bitmap;
			gotUrl = url;
			calls++;
		}
	};
	private final ImageLoader.FileCallback fileCb = new ImageLoader.FileCallback() {
		public void fileLoaded(String path, String url) {
			gotPath = path;
			gotUrl = url;
			calls++;
		}
	};

	/**
	 * Same pacing as TestSupport.waitFor, but it asserts the exact count, so an extra callback
	 * also fails.
	 */
	private void waitCalls(int n) throws InterruptedException {
		for (int i = 0; i < 200 && calls < n; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(n, calls);
	}

	@Test
	public void secondLoadAnswersFromMemory() throws Exception {
		// The "?m" and "?f" suffixes keep the two tests on different keys, so one test's caches
		// cannot answer the other.
		String url = "http://img.magazine.example/f2test/pic.png?m";
		ImageLoader loader = new ImageLoader();
		assertNull(loader.getCachedBitmap(url));
		// The first load returns null at once and answers later through the callback.
		assertNull(loader.loadBitmap(url, imageCb));
		waitCalls(1);
		assertNotNull(gotBitmap);
		assertEquals(url, gotUrl);
		// The second load answers synchronously with the same Bitmap instance, and a fresh loader
		// sees it too.
		assertSame(gotBitmap, loader.loadBitmap(url, imageCb));
		assertSame(gotBitmap, new ImageLoader().getCachedBitmap(url));
		// With true, load returns the cached bitmap and also calls back once more, yet hits stays
		// 1: nothing is fetched again.
		assertNotNull(loader.load(url, imageCb, true));
		waitCalls(2);
		assertEquals(1, hits.get());
		// Picks the last download-percent broadcast for this URL, which must report 100.
		Intent last = null;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("action.download.percent".equals(i.getAction()) && url.equals(i.getStringExtra("url")))
				last = i;
		assertEquals(100, last.getIntExtra("percent", -1));
	}

	@Test
	public void fileCacheSurvivesANewLoaderAndFailuresGiveNull() throws Exception {
		String url = "http://img.magazine.example/f2test/pic.png?f";
		assertNull(new ImageLoader().loadFile(url, fileCb));
		waitCalls(1);
		assertTrue(gotPath.endsWith(".png"));
		assertTrue(new File(gotPath).length() > 0);
		// A fresh loader's downloadFile returns the saved path synchronously, so the file cache
		// outlives the loader instance.
		assertEquals(gotPath, new ImageLoader().downloadFile(url, fileCb));
		// The bitmap comes from that file: a callback arrives while hits stays 1.
		assertNull(new ImageLoader().loadBitmap(url, imageCb));
		waitCalls(2);
		assertNotNull(gotBitmap);
		assertEquals(1, hits.get());

		// A failed file download still calls back, with a null path (calls becomes 3).
		assertNull(new ImageLoader().loadFile("http://img.magazine.example/f2test/none.pdf", fileCb));
		waitCalls(3);
		assertNull(gotPath);
		// A failed bitmap load makes no callback: after 500 ms and an idle, calls is still 3.
		assertNull(new ImageLoader().loadBitmap("http://img.magazine.example/f2test/none.png", imageCb));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, calls);
	}
}
