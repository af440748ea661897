package cn.com.mm.config;

/** The app's disk folders: image cache and temporary files (set by MyApp). */
public final class AppConfig {
	public static String cachePath = System.getProperty("java.io.tmpdir") + "/mm/images";
	public static String tempPath = System.getProperty("java.io.tmpdir") + "/mm/temp";
}
