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

	/** Deletes the folder and everything in it. */
	public static void deleteDir(String path) {
		delete(new File(path));
	}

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
