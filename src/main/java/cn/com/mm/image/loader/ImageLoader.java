package cn.com.mm.image.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.mm.MyApp;
import cn.com.mm.config.AppConfig;

/**
 * Loads images and files by URL: memory cache, then the file cache (AppConfig.cachePath), then
 * the network on a background pool. Results reach the callbacks on the main thread. While downloading it broadcasts "action.download.percent" (extras "url", "percent" 0-100).
 */
public class ImageLoader {
	/** Receives a bitmap that was not cached when it was asked for; called only on success. */
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String url);
	}

	/** Receives the local path of a downloaded file, or null when the download failed. */
	public interface FileCallback {
		void fileLoaded(String path, String url);
	}

	/** Shows the bitmap in the ImageView under parent tagged with its URL, when both are there. */
	public static void showTagged(View parent, String url, Bitmap bitmap) {
		ImageView image = (ImageView) parent.findViewWithTag(url);
		if (image != null && bitmap != null) image.setImageBitmap(bitmap);
	}

	private static final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** The bitmap in the memory cache, or null. */
	public Bitmap getCachedBitmap(String url) {
		return url == null ? null : memory.get(url);
	}

	/** Returns the bitmap at once when it is in memory, else null and loads it for the callback. */
	public Bitmap loadBitmap(final String url, final ImageCallback cb) {
		if (url == null || url.length() == 0)
			return null;
		Bitmap cached = memory.get(url);
		if (cached != null)
			return cached;
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetchBitmap(url);
				if (bitmap != null && cb != null)
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							cb.imageLoaded(bitmap, url);
						}
					});
			}
		});
		return null;
	}

	/** As loadBitmap; with callbackIfCached a cached bitmap also goes to the callback. */
	public Bitmap load(final String url, final ImageCallback cb, boolean callbackIfCached) {
		final Bitmap cached = loadBitmap(url, cb);
		if (cached != null && callbackIfCached && cb != null)
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					cb.imageLoaded(cached, url);
				}
			});
		return cached;
	}

	/** Returns the local path when the file is cached, else null and downloads it for the callback. */
	public String loadFile(final String url, final FileCallback cb) {
		if (url == null || url.length() == 0)
			return null;
		File file = cacheFile(url);
		if (file.isFile())
			return file.getAbsolutePath();
		pool.execute(new Runnable() {
			@Override
			public void run() {
				File f = download(url);
				final String path = f == null ? null : f.getAbsolutePath();
				if (cb != null)
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							cb.fileLoaded(path, url);
						}
					});
			}
		});
		return null;
	}

	public String downloadFile(String url, FileCallback cb) {
		return loadFile(url, cb);
	}

	/** Runs on the pool: file cache, else network; the result goes into the memory cache. */
	static Bitmap fetchBitmap(String url) {
		File file = cacheFile(url);
		if (!file.isFile())
			file = download(url);
		if (file == null)
			return null;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap == null)
			file.delete();
		else
			memory.put(url, bitmap);
		return bitmap;
	}

	/** Saves the URL's body into the file cache; null on any failure. */
	static File download(String url) {
		File file = cacheFile(url);
		File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buf = new byte[8192];
				int total = conn.getContentLength();
				long done = 0;
				int percent = -1;
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					if (total > 0 && done * 100 / total != percent) {
						percent = (int) (done * 100 / total);
						Context context = MyApp.context;
						context.sendBroadcast(new Intent("action.download.percent").setPackage(context.getPackageName())
								.putExtra("url", url).putExtra("percent", percent));
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return part.renameTo(file) ? file : null;
		} catch (Exception e) {
			part.delete();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/** The cache file of a URL: an MD5 name that keeps the URL's extension (a PDF stays .pdf). */
	public static File cacheFile(String url) {
		String name;
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8")))
				sb.append(String.format("%02x", b));
			name = sb.toString();
		} catch (Exception e) {
			name = Integer.toHexString(url.hashCode());
		}
		String path = url.replaceFirst("[?#].*$", "");
		int dot = path.lastIndexOf('.');
		if (dot > path.lastIndexOf('/') && path.length() - dot <= 5)
			name += path.substring(dot);
		return new File(AppConfig.cachePath, name);
	}
}
