package stub.server;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Endpoints of the content stand-in for the daily gallery, prior issues, shares and the update,
 * read from data/dailymedia: albums and photo lists (XML), the catalog (paged) and an issue's
 * articles (JSON), the update info, the share counter, Instapaper's authenticate/add and the Douban
 * page. https URLs are sent to the stand-in too (as plain http through the same proxy).
 */
final class DailyMediaRoutes {
	static final String PHOTOS = "http://www.photos.example/";
	/** linkid to the number of shares reported. */
	static final Map<String, Integer> shares = new LinkedHashMap<>();
	/** Pages saved to Instapaper: {username, url, title}. */
	static final List<String[]> instapaper = new ArrayList<>();
	private static boolean httpsInstalled;

	static void addAll(ContentServer server) {
		installHttps();
		server.route("/album_xml.php", DailyMediaRoutes::albums);
		server.route("/photo_xml.php", DailyMediaRoutes::photos);
		server.route("/api_app_ios_300.php", DailyMediaRoutes::api);
		server.route("/api/authenticate", r -> authenticate(r) ? text(200, "200") : text(403, "403"));
		server.route("/api/add", DailyMediaRoutes::add);
		server.route("/recommend/", DailyMediaRoutes::douban);
	}

	/** The JVM's proxy setting covers http only: https goes the same way, as http. */
	private static synchronized void installHttps() {
		if (httpsInstalled) return;
		httpsInstalled = true;
		try {
			URL.setURLStreamHandlerFactory(p -> !"https".equals(p) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL u) throws IOException {
					return new URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection();
				}
			});
		} catch (Error e) {
			// a factory is already set
		}
	}

	static List<String[]> rows(String name) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : ContentServer.data("dailymedia/" + name).split("\n")) {
			if (!line.isEmpty()) rows.add(line.split("\t", -1));
		}
		return rows;
	}

	static ContentServer.Reply text(int status, String body) {
		return new ContentServer.Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/** album_xml.php: every album with its cover, photo-list url and article. */
	static ContentServer.Reply albums(ContentServer.Request r) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<albums>\n");
		for (String[] a : rows("albums.tsv")) {
			xml.append("<album id=\"").append(a[0]).append("\" title=\"").append(esc(a[1])).append("\" url=\"").append(PHOTOS)
					.append("photo_xml.php?id=").append(a[0]).append("\" image=\"").append(PHOTOS).append("img/").append(a[2])
					.append(".png\">").append("<article url=\"http://www.newsapp.example/article/").append(a[3])
					.append(".html\" linkid=\"").append(a[3]).append("\" title=\"").append(esc(a[4])).append("\" from=\"")
					.append(esc(a[5])).append("\" source=\"").append(esc(a[6])).append("\"/></album>\n");
		}
		return ContentServer.Reply.text("text/xml", xml.append("</albums>\n").toString());
	}

	/** photo_xml.php?id=: the album's photos (thumbnail path, image url, caption); 404 for no album. */
	static ContentServer.Reply photos(ContentServer.Request r) throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<photos>\n");
		int n = 0;
		for (String[] p : rows("photos.tsv")) {
			if (p[0].equals(r.param("id"))) {
				n++;
				xml.append("<photo path=\"").append(PHOTOS).append("thumb/").append(p[1]).append("\" url=\"").append(PHOTOS)
						.append("img/").append(p[1]).append("\" text=\"").append(esc(p[2])).append("\"/>\n");
			}
		}
		return n == 0 ? text(404, "no album") : ContentServer.Reply.text("text/xml", xml.append("</photos>\n").toString());
	}

	static ContentServer.Reply api(ContentServer.Request r) throws IOException {
		try {
			return action(r);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	static ContentServer.Reply action(ContentServer.Request r) throws IOException, JSONException {
		String action = r.param("action");
		if ("catalog".equals(action)) return catalog(r);
		if ("catalog_detail".equals(action)) return catalogDetail(r);
		if ("update".equals(action)) return update(r);
		if ("share_count".equals(action)) {
			synchronized (shares) {
				shares.merge(r.param("linkid"), 1, Integer::sum);
				return ContentServer.Reply.json("{\"linkid\":\"" + r.param("linkid") + "\",\"shares\":" + shares.get(r.param("linkid")) + "}");
			}
		}
		return null;
	}

	/** action=catalog[&pagenum=N&perpage=M]: the prior issues, newest first, one page (1 by default). */
	static ContentServer.Reply catalog(ContentServer.Request r) throws IOException, JSONException {
		List<String[]> issues = rows("catalog.tsv");
		int perPage = Math.max(1, r.intParam("perpage", 10));
		int from = (Math.max(1, r.intParam("pagenum", 1)) - 1) * perPage;
		JSONArray list = new JSONArray();
		for (int i = from; i < Math.min(issues.size(), from + perPage); i++) {
			String[] c = issues.get(i);
			list.put(new JSONObject().put("title", c[1]).put("image", PHOTOS + "img/" + c[2]).put("date", c[3])
					.put("url", "http://www.mediaserver.example/api_app_ios_300.php?action=catalog_detail&id=" + c[0]));
		}
		return ContentServer.Reply.json(new JSONObject().put("catalog", list).toString());
	}

	/** action=catalog_detail&id=: the issue's title and articles; 404 for no issue. */
	static ContentServer.Reply catalogDetail(ContentServer.Request r) throws IOException, JSONException {
		String title = null;
		for (String[] c : rows("catalog.tsv")) {
			if (c[0].equals(r.param("id"))) title = c[1];
		}
		if (title == null) return text(404, "no issue");
		JSONArray list = new JSONArray();
		for (String[] a : rows("catalog_articles.tsv")) {
			if (a[0].equals(r.param("id"))) {
				list.put(new JSONObject().put("linkid", a[1]).put("title", a[2]).put("summary", a[3])
						.put("url", "http://www.newsapp.example/article/" + a[1] + ".html"));
			}
		}
		return ContentServer.Reply.json(new JSONObject().put("title", title).put("articles", list).toString());
	}

	/** action=update&app_version=: the newest version; forced when the app is below min_version. */
	static ContentServer.Reply update(ContentServer.Request r) throws IOException, JSONException {
		JSONObject u = new JSONObject(ContentServer.data("dailymedia/update.json"));
		boolean forced = compare(String.valueOf(r.param("app_version")), u.getString("min_version")) < 0;
		u.remove("min_version");
		return ContentServer.Reply.json(u.put("forced", forced ? "1" : "0").toString());
	}

	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(x, i) - num(y, i);
			if (d != 0) return d;
		}
		return 0;
	}

	private static int num(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean authenticate(ContentServer.Request r) throws IOException {
		for (String[] u : rows("instapaper.tsv")) {
			if (u[0].equals(r.param("username")) && u[1].equals(r.param("password"))) return true;
		}
		return false;
	}

	/** Instapaper's add: 201 and the page kept for a known user, else 403. */
	static ContentServer.Reply add(ContentServer.Request r) throws IOException {
		// A request without a url gets 403 here, unlike Instapaper, which answers 400 for a
		// missing url and keeps 403 for bad credentials. The credentials are also read only from
		// the username and password parameters, while Instapaper also accepts them by HTTP Basic
		// auth.
		if (!authenticate(r) || r.param("url") == null) return text(403, "403");
		synchronized (instapaper) {
			instapaper.add(new String[] {r.param("username"), r.param("url"), r.param("title")});
		}
		return text(201, "201");
	}

	/** Douban's recommend page: shows what is recommended (title, url, image). */
	static ContentServer.Reply douban(ContentServer.Request r) {
		String title = r.param("title") == null ? "" : r.param("title");
		String url = r.param("url") == null ? "" : r.param("url");
		return ContentServer.Reply.text("text/html", "<html><head><meta charset=\"utf-8\"><title>推荐到豆瓣</title></head><body>"
				+ "<h1>推荐到豆瓣</h1><p>" + esc(title) + "</p><p><a href=\"" + esc(url) + "\">" + esc(url) + "</a></p></body></html>");
	}
}
