/*
 * Static access to the stored account through the app-wide preferences, plus two small helpers.
 * Every read goes through get, which returns "" rather than failing when MyApp.preferences is not
 * set yet. saveAccount writes all five fields in one commit and turns null strings into "", so the
 * nickname test in getAccountName holds.
 */
package cn.com.mm.ui.daily.update;

import android.content.SharedPreferences;

import cn.com.mm.MyApp;

/**
 * The daily account kept in the app's preferences: e-mail (or Weibo uid), password, nickname,
 * login cookie and whether it is a third-party login. Logged in means a nickname is set.
 */
public final class AccountStore {
	private static String get(String key) {
		// A missing key also gives "", so callers compare with "" and never receive null.
		return MyApp.preferences == null ? "" : MyApp.preferences.getString(key, "");
	}

	public static void saveAccount(String email, String password, String nickname, String loginCookie, boolean thirdParty) {
		SharedPreferences.Editor editor = MyApp.preferences.edit();
		editor.putString("account_email", email == null ? "" : email);
		editor.putString("account_password", password == null ? "" : password);
		editor.putString("account_nickname", nickname == null ? "" : nickname);
		editor.putString("account_cookie", loginCookie == null ? "" : loginCookie);
		editor.putBoolean("account_third_party", thirdParty);
		// commit is synchronous, so a read made right after this sees the new values.
		editor.commit();
	}

	/** The account logged in (its e-mail or Weibo uid), "" when nobody is. */
	public static String getAccountName() {
		// The nickname alone decides the logged-in state: a stored e-mail with an empty nickname
		// still gives "".
		return getNickname().equals("") ? "" : getEmail();
	}

	public static String getEmail() {
		return get("account_email");
	}

	public static String getPassword() {
		return get("account_password");
	}

	public static String getNickname() {
		return get("account_nickname");
	}

	public static String getLoginCookie() {
		return get("account_cookie");
	}

	/** A third-party login keeps no e-mail or password worth showing again after logout. */
	public static boolean shouldClearCredentials() {
		return MyApp.preferences != null && MyApp.preferences.getBoolean("account_third_party", false);
	}

	/** Large text for the article pages (preference "large_version"). */
	public static boolean isLargeVersion() {
		return MyApp.preferences != null && MyApp.preferences.getBoolean("large_version", false);
	}

	/** "12月15日 10:30" gives "12月15日": the date part of a date text. */
	public static String formatDate(String date) {
		int day = date.indexOf("日");
		// Text without the day character is returned whole, only trimmed.
		return day < 0 ? date.trim() : date.substring(0, day + 1).trim();
	}
}
