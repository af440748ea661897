/*
 * Looks up resource ids by reflection on the app's generated R classes and URL-encodes strings.
 * Each alias returns exactly what the method it calls returns.
 */
package cn.com.mm.util;

import java.net.URLEncoder;

/** Resource ids by name and URL encoding. */
public final class AppUtil {

	/** The id of R.string.name, or 0 when there is none. */
	public static int getStringId(String name) {
		return id("string", name);
	}

	public static int titleResId(String name) {
		return getStringId(name);
	}

	/** The id of R.drawable.name, or 0 when there is none. */
	public static int getDrawableId(String name) {
		return id("drawable", name);
	}

	public static int getIdByName(String name) {
		return getDrawableId(name);
	}

	private static int id(String type, String name) {
		try {
			// Any failure, such as a missing class or no field of that name, yields 0.
			return Class.forName("cn.com.mm.uitz.R$" + type).getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	/** UTF-8 URL encoding. */
	public static String encode(String s) {
		try {
			// Spaces become '+' and reserved signs are percent-encoded, so "a b&c" gives
			// "a+b%26c".
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	public static String urlEncode(String s) {
		return encode(s);
	}
}
