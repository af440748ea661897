package stub.server;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static stub.server.ContentServer.call;

import stub.server.ContentServer.Reply;
import stub.server.ContentServer.Request;

/**
 * Endpoints of the content stand-in used by the pad part of the app, built from
 * data/pad/magazines.json (magazines → articles → curtains) and data/pad/update.json; pictures,
 * the video and the update file are files under data/files/pad.magazine.example.
 */
final class PadRoutes {
	static void addAll(ContentServer server) {
		server.route("/pad_main.php", PadRoutes::magazineList);
		server.route("/pad_curtains.php", r -> call(() -> curtains(r)));
		server.route("/pad_page.php", r -> call(() -> page(r)));
		server.route("/pad_update.php", r -> call(() -> update(r)));
	}

	/** The magazine list route, for any path: {"magazines":[...]}, of one serial when serial= is given. */
	static Reply magazineList(Request req) throws IOException {
		return call(() -> magazines(req));
	}

	private static JSONArray data() throws IOException, JSONException {
		return new JSONArray(ContentServer.data("pad/magazines.json"));
	}

	/** Host of the pad's pictures, pages, video and update file (data/files/pad.magazine.example). */
	private static final String BASE = "http://pad.magazine.example/";

	private static Reply magazines(Request req) throws IOException, JSONException {
		String serial = req.param("serial");
		String base = BASE;
		JSONArray out = new JSONArray();
		JSONArray all = data();
		for (int i = 0; i < all.length(); i++) {
			JSONObject m = all.getJSONObject(i);
			if (serial != null && !serial.equals(m.getString("serial"))) continue;
			JSONArray articles = new JSONArray();
			JSONArray src = m.getJSONArray("articles");
			for (int j = 0; j < src.length(); j++) {
				JSONObject a = src.getJSONObject(j);
				articles.put(new JSONObject().put("id", a.getString("id")).put("title", a.getString("title"))
						.put("url", a.getString("url"))
						.put("imageUrl", base + "img/" + a.getString("id") + ".png")
						.put("thumbUrl", base + "img/thumb/" + a.getString("id") + ".png")
						.put("articleList", base + "pad_curtains.php?article=" + a.getString("id"))
						.put("categoryId", a.getString("category")));
			}
			out.put(new JSONObject().put("id", m.getString("id")).put("title", m.getString("title"))
					.put("serial", m.getString("serial")).put("period", m.getString("period"))
					.put("categoryId", m.getInt("categoryId")).put("imageUrl", base + "img/" + m.getString("cover"))
					.put("articles", articles));
		}
		return Reply.json(new JSONObject().put("magazines", out).toString());
	}

	private static JSONObject find(String key, String id) throws IOException, JSONException {
		JSONArray all = data();
		for (int i = 0; i < all.length(); i++) {
			JSONArray articles = all.getJSONObject(i).getJSONArray("articles");
			for (int j = 0; j < articles.length(); j++) {
				JSONObject a = articles.getJSONObject(j);
				if (key.equals("article") && a.getString("id").equals(id)) return a;
				JSONArray curtains = a.getJSONArray("curtains");
				for (int k = 0; k < curtains.length(); k++) {
					if (key.equals("curtain") && curtains.getJSONObject(k).getString("id").equals(id)) return curtains.getJSONObject(k);
				}
			}
		}
		return null;
	}

	/** The curtains of one article (article=ID). */
	private static Reply curtains(Request req) throws IOException, JSONException {
		JSONObject article = find("article", String.valueOf(req.param("article")));
		if (article == null) return new Reply(404, "text/plain", new byte[0]);
		String base = BASE;
		JSONArray out = new JSONArray();
		JSONArray src = article.getJSONArray("curtains");
		for (int k = 0; k < src.length(); k++) {
			JSONObject c = src.getJSONObject(k);
			String id = c.getString("id");
			out.put(new JSONObject().put("title", c.getString("title")).put("subtitle", c.getString("subtitle"))
					.put("intro", c.getString("intro")).put("imageUrl", base + "img/" + id + ".png")
					.put("thumbUrl", base + "img/thumb/" + id + ".png").put("picUrl", base + "img/pic/" + id + ".png")
					.put("url", base + "pad_page.php?id=" + id).put("hideFlag", c.optString("hide", "0")));
		}
		return Reply.json(new JSONObject().put("curtains", out).toString());
	}

	/** The HTML page of one curtain (id=ID), with its JSCall links. */
	private static Reply page(Request req) throws IOException, JSONException {
		JSONObject c = find("curtain", String.valueOf(req.param("id")));
		if (c == null) return new Reply(404, "text/plain", new byte[0]);
		String base = BASE;
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><script>")
				.append("function get_body_html(){return document.body.innerHTML;}</script></head>")
				.append("<body onclick=\"location.href='JSCall://touchBlank'\"><h1>").append(c.getString("title"))
				.append("</h1><p>").append(c.getString("body")).append("</p>")
				.append("<a href=\"JSCall://jsonURL=").append(base).append("img/pic/").append(c.getString("id"))
				.append(".png\"><img src=\"").append(base).append("img/").append(c.getString("id")).append(".png\"></a>");
		if (c.has("video")) html.append("<p><a href=\"JSCall://OpenVideoForAndroid=").append(base).append("video/")
				.append(c.getString("video")).append("\">播放视频</a></p>");
		if (c.has("link")) html.append("<p><a href=\"JSCall://OpenURL=").append(c.getString("link")).append("\">原文</a></p>");
		return Reply.text("text/html", html.append("</body></html>").toString());
	}

	/** The newest version of the pad app, with its file's URL. */
	private static Reply update(Request req) throws IOException, JSONException {
		JSONObject u = new JSONObject(ContentServer.data("pad/update.json"));
		return Reply.json(new JSONObject().put("version", u.getString("version")).put("memo", u.getString("memo"))
				.put("update_url", BASE + "files/" + u.getString("file")).toString());
	}
}
