/*
 * Maps a URL to the absolute path of its file in ImageLoader's file cache and finds where a URL's
 * extension begins. It also deletes whole folder trees.
 */
package cn.com.mm.util;

import java.io.File;

import cn.com.mm.image.loader.ImageLoader;

/** Files of the app: the local file of a downloaded image, and folder removal. */
public final class FileUtil {

	/** The file of the image loader's file cache that holds the download of url. */
	public static String getLocalPath(String url) {
		return ImageLoader.cacheFile(url).getAbsolutePath();
	}

	public static String getImagePath(String url) {
		return getLocalPath(url);
	}

	/**
	 * Where the extension of url's last segment starts: the last dot when it comes after the last
	 * slash, else url's length ("dir/App.apk" gives 7, "host.example/dl/latest" gives 22).
	 */
	public static int extensionDot(String url) {
		int dot = url.lastIndexOf('.');
		// With neither a dot nor a slash, both indexes are -1, so the length is returned.
		return dot > url.lastIndexOf('/') ? dot : url.length();
	}

	/** Deletes the folder and everything in it. */
	public static void deleteDir(String path) {
		delete(new File(path));
	}

	/**
	 * Deletion is depth first: the children go before the folder that holds them. listFiles gives
	 * null for a plain or missing file, which is then deleted directly.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
