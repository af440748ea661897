/*
 * Answers the account, comment, favourite and ad actions of /api_app_ios_300.php from in-memory
 * maps that are filled once from tab-separated files, and adds an HTML page route for each article
 * URL listed in daily/articles.json. addAll builds one instance. Its handle method dispatches on
 * the action parameter and returns null for an absent or unknown action, so another route of the
 * same path can answer. A login maps a new random cookie to the user key, and comment posting,
 * nickname setting and favourites find the user through that cookie map. Every request goes
 * through the synchronized handle, so only one request thread at a time changes the maps.
 */
package stub.server;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Endpoints of the content stand-in for the daily accounts, comments, favourites and article ads
 * (api_app_ios_300.php, by action). State lives as long as the server: it starts from
 * data/dailyentry/*.tsv, and accounts, cookies, comments and favourites change with the requests.
 */
final class DailyAccountRoutes implements ContentServer.Route {
	/** email to {password, nickname}. */
	private final Map<String, String[]> accounts = new LinkedHashMap<>();
	/** login cookie to email (or Weibo uid). */
	private final Map<String, String> cookies = new LinkedHashMap<>();
	/** linkid to comments {nickname, time, content}, oldest first. */
	private final Map<String, List<String[]>> comments = new LinkedHashMap<>();
	/** email to favourites {url, title, linkid}. */
	private final Map<String, List<String[]>> favorites = new LinkedHashMap<>();
	/**
	 * Rows of ads.tsv as read; ads() reads the columns as position, name, image, link and
	 * duration.
	 */
	private final List<String[]> ads = new ArrayList<>();

	/**
	 * A missing dailyentry tsv file makes the constructor throw IOException, which becomes an
	 * IllegalStateException here, so server start fails. A missing articles.json only skips the
	 * article pages.
	 */
	static void addAll(ContentServer server) {
		try {
			server.route("/api_app_ios_300.php", new DailyAccountRoutes());
			// the page of each article of the daily lists (data/daily/articles.json), built from it
			if (new File(ContentServer.DATA, "daily/articles.json").isFile()) {
				JSONArray all = new JSONObject(ContentServer.data("daily/articles.json")).getJSONArray("articles");
				for (int i = 0; i < all.length(); i++) {
					JSONObject a = all.getJSONObject(i);
					// The key is only the URL path, so two articles with the same path on
					// different hosts share one route list, and the first one registered answers
					// because page never returns null.
					server.route(URI.create(a.getString("url")).getPath(), r -> page(a));
				}
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An article page: title, summary, its image (tap: small and @2x large), a link, a PDF link and a video. */
	private static ContentServer.Reply page(JSONObject a) {
		String image = a.optString("image_url");
		String large = image.replaceFirst("/([^/]*)$", "/@2x/$1");
		String id = a.optString("linkid");
		// The img onclick calls window.HTMLOUT.showImage with the small URL, the large URL, the
		// width and the height; optInt gives 0 for an absent size.
		return ContentServer.Reply.text("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.optString("title")
				+ "</title></head><body><h1>" + a.optString("title") + "</h1><p>" + a.optString("summary") + "</p>"
				+ (image.isEmpty() ? "" : "<img src=\"" + image + "\" onclick=\"window.HTMLOUT.showImage(this.src, '" + large + "', "
						+ a.optInt("image_width") + ", " + a.optInt("image_height") + ")\">")
				+ "<p><a href=\"http://www.newsapp.example/daily/article/link.html\">相关链接</a></p>"
				+ "<p><a href=\"http://www.newsapp.example/daily/doc/1001.pdf\">PDF 版本</a></p>"
				+ "<p><a href=\"javascript:window.JSInterface.startVideo('http://www.newsapp.example/daily/video/" + id
				+ ".mp4')\">播放视频</a></p></body></html>");
	}

	private DailyAccountRoutes() throws IOException {
		// Columns are email, password and an optional nickname, which is empty when the row has
		// only two columns.
		for (String[] a : rows("accounts.tsv")) accounts.put(a[0], new String[] {a[1], a.length > 2 ? a[2] : ""});
		// Columns are linkid, nickname, time and content; file order becomes the oldest-first
		// order of each linkid.
		for (String[] c : rows("comments.tsv")) comments.computeIfAbsent(c[0], k -> new ArrayList<>()).add(new String[] {c[1], c[2], c[3]});
		// Columns are user key, url, title and linkid.
		for (String[] f : rows("favorites.tsv")) favorites.computeIfAbsent(f[0], k -> new ArrayList<>()).add(new String[] {f[1], f[2], f[3]});
		ads.addAll(rows("ads.tsv"));
	}

	private static List<String[]> rows(String name) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : ContentServer.data("dailyentry/" + name).split("\n")) {
			// Blank lines are skipped. A split limit of -1 keeps trailing empty columns, so a row
			// that ends in a tab still has its last, empty field.
			if (!line.isEmpty()) rows.add(line.split("\t", -1));
		}
		return rows;
	}

	@Override
	public synchronized ContentServer.Reply handle(ContentServer.Request r) {
		String action = r.param("action");
		// Null makes ContentServer try the next route on this path (DailyRoutes also serves
		// api_app_ios_300.php).
		if (action == null) return null;
		switch (action) {
		case "comment":
		case "link_comment": return comments(r);
		case "add_comment": return addComment(r);
		case "ad": return ads(r);
		case "login": return login(r);
		case "register": return register(r);
		case "set_nickname": return setNickname(r);
		case "sina_login": return sinaLogin(r);
		// A missing cookie becomes the string "null", which is never a key because keys are only
		// UUIDs from loggedIn. Logout therefore answers code 0 even for an unknown cookie.
		case "logout": cookies.remove(String.valueOf(r.param("login_cookie"))); return code("0", "");
		// Only checks that the address is registered; nothing is sent and nothing changes.
		case "reset_password": return accounts.containsKey(r.param("email")) ? code("0", "重置密码邮件已发送") : code("3", "该邮箱未注册");
		case "favorite_list": return favoriteList(r);
		case "favorite_add": return favoriteChange(r, true);
		case "favorite_remove": return favoriteChange(r, false);
		default: return null;
		}
	}

	/** All comments of linkid, newest first; page and perpage cut a slice. */
	private ContentServer.Reply comments(ContentServer.Request r) {
		// Copies the stored list, so reversing it for newest-first order leaves the stored list
		// oldest first. A missing linkid looks up the key "null".
		List<String[]> all = new ArrayList<>(comments.getOrDefault(String.valueOf(r.param("linkid")), List.of()));
		Collections.reverse(all);
		int per = r.intParam("perpage", all.size());
		// With 5 comments, perpage=2 and page=3, from = min(5, 4) = 4 and the loop yields index 4
		// only. Without perpage, one page holds all comments.
		int from = Math.min(all.size(), (r.intParam("page", 1) - 1) * per);
		// total counts all comments of the linkid, not only the returned slice.
		StringBuilder sb = new StringBuilder("{\"code\":\"0\",\"total\":\"" + all.size() + "\",\"comments\":[");
		for (int i = from; i < Math.min(all.size(), from + per); i++) {
			String[] c = all.get(i);
			sb.append(i > from ? "," : "").append("{\"nickname\":").append(q(c[0])).append(",\"time\":").append(q(c[1])).append(",\"content\":").append(q(c[2])).append('}');
		}
		return ContentServer.Reply.json(sb.append("]}").toString());
	}

	/** 98: no cookie sent; 99: a cookie the server does not know (logged out or stale). */
	private ContentServer.Reply addComment(ContentServer.Request r) {
		String cookie = r.param("login_cookie");
		if (cookie == null || cookie.isEmpty()) return code("98", "请先登录");
		String user = cookies.get(cookie);
		if (user == null) return code("99", "登录已过期");
		String content = r.param("content");
		if (content == null || content.trim().isEmpty()) return code("1", "内容不能为空");
		// Accounts made by register or by Weibo login keep an empty nickname until set_nickname
		// runs, so their comments carry "".
		String nick = accounts.containsKey(user) ? accounts.get(user)[1] : user;
		// Appending makes the newest comment come first once comments() reverses the list. The
		// content is stored trimmed, and the time is server local time to the minute.
		comments.computeIfAbsent(String.valueOf(r.param("linkid")), k -> new ArrayList<>())
				.add(new String[] {nick, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), content.trim()});
		return code("0", "评论成功");
	}

	private ContentServer.Reply ads(ContentServer.Request r) {
		StringBuilder sb = new StringBuilder("{\"ads\":[");
		String sep = "";
		for (String[] a : ads) {
			// Keeps only rows whose first column equals position; a missing position matches no
			// row, because equals(null) is false.
			if (!a[0].equals(r.param("position"))) continue;
			sb.append(sep).append("{\"name\":").append(q(a[1])).append(",\"image\":").append(q(a[2])).append(",\"link\":").append(q(a[3])).append(",\"duration\":").append(q(a[4])).append('}');
			sep = ",";
		}
		return ContentServer.Reply.json(sb.append("]}").toString());
	}

	private ContentServer.Reply login(ContentServer.Request r) {
		String[] a = accounts.get(r.param("email"));
		// An unknown email and a wrong password give the same code 1.
		if (a == null || !a[0].equals(r.param("password"))) return code("1", "邮箱或密码错误");
		return loggedIn(r.param("email"), a[1]);
	}

	private ContentServer.Reply register(ContentServer.Request r) {
		String email = r.param("email"), pwd = r.param("password");
		// Checks only for an "@" and a password of at least 6 characters; for example, a@b with
		// 12345 gets code 1.
		if (email == null || !email.contains("@") || pwd == null || pwd.length() < 6) return code("1", "邮箱或密码格式错误");
		if (accounts.containsKey(email)) return code("2", "该邮箱已注册");
		// The new account has no nickname, and no cookie is returned, so a login has to follow.
		accounts.put(email, new String[] {pwd, ""});
		return code("0", "注册成功");
	}

	/** The account is the cookie's, or else the one the e-mail and password name; a new cookie is handed back. */
	private ContentServer.Reply setNickname(ContentServer.Request r) {
		String nick = r.param("nickname");
		String user = cookies.get(String.valueOf(r.param("login_cookie")));
		if (user == null && accounts.containsKey(r.param("email")) && accounts.get(r.param("email"))[0].equals(r.param("password"))) user = r.param("email");
		if (user == null) return code("99", "登录已过期");
		// The length test uses the trimmed nickname, but the untrimmed value is compared and
		// stored.
		if (nick == null || nick.trim().length() < 2) return code("1", "昵称不能低于2位");
		// Skips the user's own account, so setting one's current nickname again succeeds.
		for (Map.Entry<String, String[]> e : accounts.entrySet()) {
			if (!e.getKey().equals(user) && nick.equals(e.getValue()[1])) return code("2", "昵称已被使用");
		}
		accounts.computeIfAbsent(user, k -> new String[] {"", ""})[1] = nick;
		// Answers like login, with a fresh cookie; the old cookie stays valid.
		return loggedIn(user, nick);
	}

	/** A Weibo user gets an account keyed by its uid, with no nickname until it sets one. */
	private ContentServer.Reply sinaLogin(ContentServer.Request r) {
		String uid = r.param("weibo_uid");
		// Only checks that uid and access_token are present and non-empty.
		if (uid == null || uid.isEmpty() || r.param("access_token") == null || r.param("access_token").isEmpty()) return code("1", "微博授权失败");
		// The weibo: prefix keeps uid keys apart from e-mail keys. A repeat login reuses the
		// account and its nickname.
		String[] a = accounts.computeIfAbsent("weibo:" + uid, k -> new String[] {"", ""});
		return loggedIn("weibo:" + uid, a[1]);
	}

	private ContentServer.Reply loggedIn(String user, String nick) {
		// Each login adds a new cookie entry, and only logout removes one.
		String cookie = UUID.randomUUID().toString();
		cookies.put(cookie, user);
		return ContentServer.Reply.json("{\"code\":\"0\",\"nickname\":" + q(nick) + ",\"login_cookie\":" + q(cookie) + "}");
	}

	private ContentServer.Reply favoriteList(ContentServer.Request r) {
		String user = cookies.get(String.valueOf(r.param("login_cookie")));
		if (user == null) return code("99", "登录已过期");
		StringBuilder sb = new StringBuilder("{\"code\":\"0\",\"favorites\":[");
		String sep = "";
		// Entries come in stored order, and re-adding a url moves it to the end (see
		// favoriteChange).
		for (String[] f : favorites.getOrDefault(user, List.of())) {
			sb.append(sep).append("{\"url\":").append(q(f[0])).append(",\"title\":").append(q(f[1])).append(",\"linkid\":").append(q(f[2])).append('}');
			sep = ",";
		}
		return ContentServer.Reply.json(sb.append("]}").toString());
	}

	private ContentServer.Reply favoriteChange(ContentServer.Request r, boolean add) {
		String user = cookies.get(String.valueOf(r.param("login_cookie")));
		if (user == null) return code("99", "登录已过期");
		String url = r.param("url");
		if (url == null || url.isEmpty()) return code("1", "缺少网址");
		List<String[]> list = favorites.computeIfAbsent(user, k -> new ArrayList<>());
		// Removing by url first makes an add an upsert: an existing url is replaced and moved to
		// the end. Removing an absent url still answers 0.
		list.removeIf(f -> f[0].equals(url));
		// A missing title or linkid is stored as the string "null".
		if (add) list.add(new String[] {url, String.valueOf(r.param("title")), String.valueOf(r.param("linkid"))});
		return code("0", "");
	}

	private static ContentServer.Reply code(String code, String msg) {
		// The reply is HTTP 200; the outcome is only in the code field.
		return ContentServer.Reply.json("{\"code\":\"" + code + "\",\"msg\":" + q(msg) + "}");
	}

	private static String q(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : String.valueOf(s).toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < ' ') sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.append('"').toString();
	}
}
