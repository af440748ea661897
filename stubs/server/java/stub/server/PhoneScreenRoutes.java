package stub.server;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static stub.server.ContentServer.call;

import stub.server.ContentServer.Reply;
import stub.server.ContentServer.Request;

/**
 * Endpoints of the phone reading screens (magazine issue, articles, albums), built from
 * data/phonescreens/magazines.json; the images are files under data/files/www.pictures.example/phone.
 */
final class PhoneScreenRoutes {
	private static final String PICS = "http://www.pictures.example/phone/";
	private static final String PAGES = "http://www.magazine.example/phone/";
	private static final String ALBUMS = "http://www.pictures.example/phone/album.php?id=";

	static void addAll(ContentServer server) {
		server.route("/serial_catalog.php", r -> call(() -> catalog(r)));
		server.route("/iphone_xml.php", r -> call(() -> sections(r)));
		server.route("/phone/article.php", r -> call(() -> article(r)));
		server.route("/phone/album.php", r -> call(() -> album(r)));
	}

	private static JSONObject data() throws IOException, JSONException {
		return new JSONObject(ContentServer.data("phonescreens/magazines.json"));
	}

	/** The issues of one serial: {"magazines":[{id,title,serial,period,categoryId,imageUrl}]}. */
	private static Reply catalog(Request req) throws IOException, JSONException {
		String serial = req.param("serial");
		JSONArray out = new JSONArray();
		JSONArray issues = data().getJSONArray("issues");
		for (int i = 0; i < issues.length(); i++) {
			JSONObject m = issues.getJSONObject(i);
			if (!m.getString("serial").equals(serial)) continue;
			out.put(new JSONObject().put("id", m.getString("id")).put("title", m.getString("title"))
					.put("serial", serial).put("period", m.getString("period")).put("categoryId", m.getInt("categoryId"))
					.put("imageUrl", PICS + m.getString("cover")));
		}
		return Reply.json(new JSONObject().put("magazines", out).toString());
	}

	/** The sections of one issue, at most perpage articles each, or {"error"} for an unknown period. */
	private static Reply sections(Request req) throws IOException, JSONException {
		String period = req.param("period");
		int perpage = req.intParam("perpage", 10);
		JSONArray issues = data().getJSONArray("issues");
		for (int i = 0; i < issues.length(); i++) {
			JSONObject m = issues.getJSONObject(i);
			if (!m.getString("period").equals(period)) continue;
			JSONArray out = new JSONArray();
			JSONArray sections = m.getJSONArray("sections");
			for (int j = 0; j < sections.length(); j++) {
				JSONObject s = sections.getJSONObject(j);
				JSONArray items = new JSONArray();
				JSONArray articles = s.getJSONArray("articles");
				for (int k = 0; k < articles.length() && k < perpage; k++) {
					items.put(item(articles.getJSONObject(k)));
				}
				out.put(new JSONObject().put("key", s.getString("key")).put("title", s.getString("title"))
						.put("englishTitle", s.getString("englishTitle")).put("items", items));
			}
			return Reply.json(new JSONObject().put("sections", out).toString());
		}
		return Reply.json(new JSONObject().put("error", "没有这一期").toString());
	}

	private static JSONObject item(JSONObject a) throws JSONException {
		String url = PAGES + "article.php?id=" + a.getString("id");
		return new JSONObject().put("id", a.getString("id")).put("url", url).put("link", url)
				.put("title", a.getString("title")).put("subtitle", a.getString("subtitle")).put("date", a.getString("date"))
				.put("imageUrl", PICS + a.getString("image"))
				.put("picUrl", a.has("album") ? ALBUMS + a.getString("album") : "");
	}

	private static JSONObject find(String list, String id) throws IOException, JSONException {
		JSONObject all = data();
		if (list.equals("albums")) {
			JSONArray albums = all.getJSONArray("albums");
			for (int i = 0; i < albums.length(); i++) {
				if (albums.getJSONObject(i).getString("id").equals(id)) return albums.getJSONObject(i);
			}
			return null;
		}
		JSONArray issues = all.getJSONArray("issues");
		for (int i = 0; i < issues.length(); i++) {
			JSONArray sections = issues.getJSONObject(i).getJSONArray("sections");
			for (int j = 0; j < sections.length(); j++) {
				JSONArray articles = sections.getJSONObject(j).getJSONArray("articles");
				for (int k = 0; k < articles.length(); k++) {
					if (articles.getJSONObject(k).getString("id").equals(id)) return articles.getJSONObject(k);
				}
			}
		}
		return null;
	}

	/** The article page: title, body, its picture, a JSCall link to its album; get_body_html() for HTMLOUT. */
	private static Reply article(Request req) throws IOException, JSONException {
		JSONObject a = find("articles", req.param("id"));
		if (a == null) return null;
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(a.getString("title"))
				.append("</title><script>function get_body_html(){return document.body.innerHTML;}</script></head><body><h2>")
				.append(a.getString("title")).append("</h2><img src=\"").append(PICS).append(a.getString("image"))
				.append("\"><p>").append(a.getString("body")).append("</p>");
		if (a.has("album")) {
			html.append("<p><a href=\"JSCall://jsonURL=").append(ALBUMS)
					.append(a.getString("album")).append("#1\">图集</a></p>");
		}
		return Reply.text("text/html", html.append("</body></html>").toString());
	}

	/** An album's photo list: {"title","photos":[{path,url,text}]}. */
	private static Reply album(Request req) throws IOException, JSONException {
		JSONObject al = find("albums", req.param("id"));
		if (al == null) return null;
		JSONArray photos = new JSONArray();
		JSONArray src = al.getJSONArray("photos");
		for (int i = 0; i < src.length(); i++) {
			JSONObject p = src.getJSONObject(i);
			photos.put(new JSONObject().put("path", PICS + p.getString("image")).put("url", PICS + p.getString("image"))
					.put("text", p.getString("text")));
		}
		return Reply.json(new JSONObject().put("title", al.getString("title")).put("photos", photos).toString());
	}
}
