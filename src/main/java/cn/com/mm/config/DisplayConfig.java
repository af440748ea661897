package cn.com.mm.config;

/** The display: width in pixels and density factor (set by MyApp). */
public final class DisplayConfig {
	public static int screenWidth;
	public static float density = 1.0f;
}
