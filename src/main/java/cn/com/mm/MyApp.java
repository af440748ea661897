package cn.com.mm;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.com.mm.config.AppConfig;
import cn.com.mm.config.DisplayConfig;

/** The application: screen size, the shared preferences and the live list adapters. */
public class MyApp extends Application {
	/** Width of the display in pixels. */
	public static int screenWidth;
	public static SharedPreferences preferences;
	/** The list adapters shown at the moment. */
	public static List adapters = new ArrayList();
	/** The application, for the caches that are opened without a Context. */
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		DisplayConfig.screenWidth = metrics.widthPixels;
		DisplayConfig.density = metrics.density;
		preferences = getSharedPreferences("mm", Context.MODE_PRIVATE);
		AppConfig.cachePath = new File(getCacheDir(), "images").getAbsolutePath();
		AppConfig.tempPath = new File(getCacheDir(), "temp").getAbsolutePath();
	}

	/** A 1280x720 class screen (at least 720 pixels wide): picks the *_1280x720 layouts. */
	public static boolean isLargeScreen() {
		return screenWidth >= 720;
	}

	public static boolean isHighResolution() {
		return isLargeScreen();
	}
}
